package ch.valneza.disco.ui.screens.menu;

import android.app.Activity;

import com.alvi.AlviUI;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.util.Iterator;

import tv.teads.android.exoplayer2.Timeline;
import tv.teads.android.exoplayer2.source.ads.AdPlaybackState;
import tv.teads.android.exoplayer2.source.ads.ServerSideInsertedAdsMediaSource;

// Runs the task chosen by caseId with the two stored arguments.
public final class MenuTaskDispatcher implements Runnable {
    public final int caseId;
    public final Object receiver;
    public final Object argument;

    /**
     * The pairings are: 0, MenuFragment with MenuObserverModel; 1, Activity with AlviUI; 2,
     * DownloadHelper with IOException; others, ServerSideInsertedAdsMediaSource with
     * AdPlaybackState.
     */
    public MenuTaskDispatcher(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseId;
        Object obj = this.argument;
        Object obj2 = this.receiver;
        switch (i) {
            case 0:
                MenuFragment.onMenuModelChanged((MenuFragment) obj2, (MenuViewModel.MenuObserverModel) obj);
                return;
            case 1:
                AlviUI.runOnActivity((Activity) obj2, (AlviUI) obj);
                return;
            case 2:
                DownloadHelper downloadHelper = (DownloadHelper) obj2;
                // A null j ends in NullPointerException here or on the next call, so the prepare
                // error is never dropped quietly.
                DownloadHelper.Callback callback = (DownloadHelper.Callback) Assertions.checkNotNull(downloadHelper.j);
                callback.onPrepareError(downloadHelper, (IOException) obj);
                return;
            default:
                ServerSideInsertedAdsMediaSource serverSideInsertedAdsMediaSource = (ServerSideInsertedAdsMediaSource) obj2;
                AdPlaybackState adPlaybackState = (AdPlaybackState) obj;
                // Every entry in h, and l when present, gets the new state. This happens before
                // the timeline is rebuilt, so nothing that reacts to the refresh sees an old
                // state.
                Iterator it = serverSideInsertedAdsMediaSource.h.values().iterator();
                while (it.hasNext()) {
                    ((ServerSideInsertedAdsMediaSource.d_2) it.next()).d = adPlaybackState;
                }
                ServerSideInsertedAdsMediaSource.d_2 periodEntry = serverSideInsertedAdsMediaSource.l;
                if (periodEntry != null) {
                    periodEntry.d = adPlaybackState;
                }
                serverSideInsertedAdsMediaSource.n = adPlaybackState;
                // While m is null, only the stored state changes and no timeline is published.
                if (serverSideInsertedAdsMediaSource.m != null) {
                    Timeline timeline = new ServerSideInsertedAdsMediaSource.c(serverSideInsertedAdsMediaSource.m, adPlaybackState);
                    serverSideInsertedAdsMediaSource.refreshSourceInfo(timeline);
                    return;
                }
                return;
        }
    }
}
