/*
 * Runnable with four cases selected by caseId. It applies a menu observer model to MenuFragment,
 * runs AlviUI work against an Activity, reports a prepare error to a DownloadHelper's callback, or
 * pushes a new AdPlaybackState into a ServerSideInsertedAdsMediaSource. The receiver and argument
 * are untyped and cast per case.
 */
package ch.valneza.disco.ui.screens.menu;

import android.app.Activity;

import com.alvi.AlviUI;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;

import tv.teads.android.exoplayer2.source.ads.AdPlaybackState;
import tv.teads.android.exoplayer2.source.ads.ServerSideInsertedAdsMediaSource;

// Runs the task chosen by caseId with the two stored arguments.
public final class MenuTaskDispatcher implements Runnable {
    public final int caseId;
    public final Object receiver;
    public final Object argument;

    public MenuTaskDispatcher(int caseId, Object receiver, Object argument) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                MenuFragment.onMenuModelChanged((MenuFragment) receiver, (MenuViewModel.MenuObserverModel) argument);
                return;
            case 1:
                AlviUI.runOnActivity((Activity) receiver, (AlviUI) argument);
                return;
            case 2:
                DownloadHelper downloadHelper = (DownloadHelper) receiver;
                // Assertions.checkNotNull throws if the helper's j field is null, so the
                // IOException is only delivered when that field is set.
                Assertions.checkNotNull(downloadHelper.j).onPrepareError(downloadHelper, (IOException) argument);
                return;
            default:
                ServerSideInsertedAdsMediaSource serverSideInsertedAdsMediaSource = (ServerSideInsertedAdsMediaSource) receiver;
                AdPlaybackState adPlaybackState = (AdPlaybackState) argument;
                // Every entry in h gets the new state first, then l if present, so all of them
                // hold the same state as n before any refresh.
                for (ServerSideInsertedAdsMediaSource.d_2 entry : serverSideInsertedAdsMediaSource.h.values()) {
                    entry.d = adPlaybackState;
                }
                ServerSideInsertedAdsMediaSource.d_2 periodEntry = serverSideInsertedAdsMediaSource.l;
                if (periodEntry != null) {
                    periodEntry.d = adPlaybackState;
                }
                serverSideInsertedAdsMediaSource.n = adPlaybackState;
                // Without m no refresh happens here, though the new state is still kept in n.
                if (serverSideInsertedAdsMediaSource.m != null) {
                    serverSideInsertedAdsMediaSource.refreshSourceInfo(new ServerSideInsertedAdsMediaSource.c(serverSideInsertedAdsMediaSource.m, adPlaybackState));
                }
                return;
        }
    }
}
