/*
 * Runnable that carries a receiver and an argument and, on run, performs one of three actions
 * chosen by caseId. These are binding a native ad teaser to its view holder, deleting a Firebase
 * Messaging token, or handing a pending event's two values to a TransportManager.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate;

import ch.valneza.unity.sdk.model.domain.NativeAdTeaser;
import ch.valneza.unity.ui.feature.articles.viewholders.UnityNativeAdViewHolder;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.transport.TransportManager;

import i8.k_2;

import r8.c;

// Runs the task chosen by caseId with the two stored arguments.
public final class AdapterDelegateTask implements Runnable {
    public final int caseId;
    public final Object receiver;
    public final Object argument;

    public AdapterDelegateTask(int caseId, Object receiver, Object argument) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                NativeAdsDelegate.bindNativeAd((UnityNativeAdViewHolder) receiver, (NativeAdTeaser) argument);
                return;
            case 1:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) receiver;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) argument;
                // getClass() on the receiver throws NullPointerException here if the receiver is
                // null, before any token work starts.
                firebaseMessaging.getClass();
                // Success or failure is reported only through the TaskCompletionSource, so a
                // caller waiting on its Task sees either a null result or the caught exception,
                // and nothing is thrown out of run().
                try {
                    String tokenEntity = k_2.c(firebaseMessaging.a);
                    firebaseMessaging.b.deleteToken(tokenEntity, FirebaseMessaging.INSTANCE_ID_SCOPE);
                    taskCompletionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            default:
                TransportManager transportManager = (TransportManager) receiver;
                c pendingEvent = (c) argument;
                transportManager.c(pendingEvent.a, pendingEvent.b);
                return;
        }
    }
}
