/*
 * Collects permissions and options, then request checks each permission. If every permission is
 * already granted, it reports at once. If the same denied set was refused within askInterval, it
 * reports denied at once. Otherwise it may show the reason dialog first, then askSystem. askSystem
 * finds or adds an InvisibleFragment, sorts its result into granted and denied, and stores the
 * refusal time. Those times live in one preferences file, keyed by the sorted denied names.
 */
package me.bravanex.android.permission;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import me.bravanex.android.permission.dialog.RationaleDialog;
import me.bravanex.android.permission.strategy.ReasonStrategy;

/**
 * One permission request, built by PermissionX.with(...).
 */
public class PermissionBuilder {

    /**
     * This tag lets askSystem find and reuse the fragment it added earlier.
     */
    private static final String FRAGMENT_TAG = "me.bravanex.permission.InvisibleFragment";
    /**
     * This preferences file holds the time of each refusal.
     */
    private static final String SP_NAME = "permissionx";

    private final FragmentActivity activity;
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();
    private ReasonStrategy reasonStrategy;
    private RationaleDialog reasonDialog;
    /**
     * At 0, no refusal times are stored or checked.
     */
    private long askInterval;

    PermissionBuilder(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Repeats are kept here; request removes them.
     */
    public PermissionBuilder permissions(List<String> permissions) {
        if (permissions != null) {
            this.permissions.addAll(permissions);
        }
        return this;
    }

    public PermissionBuilder permissions(String... permissions) {
        return permissions(Arrays.asList(permissions));
    }

    public PermissionBuilder setReasonStrategy(ReasonStrategy strategy) {
        this.reasonStrategy = strategy;
        return this;
    }

    /**
     * The dialog that tells why; shown per the reason strategy.
     */
    public PermissionBuilder setReasonDialog(RationaleDialog dialog) {
        this.reasonDialog = dialog;
        return this;
    }

    /**
     * Milliseconds after a refusal during which the same permissions are not asked again: request
     * then reports them denied at once.
     */
    public PermissionBuilder setAskInterval(long interval) {
        this.askInterval = interval;
        return this;
    }

    public void request(RequestCallback callback) {
        // A builder made from a fragment uses that fragment's activity.
        FragmentActivity host = activity != null ? activity : fragment.requireActivity();
        // The LinkedHashSet drops repeats and keeps first-seen order: [CAMERA, CAMERA, MIC]
        // becomes [CAMERA, MIC].
        List<String> asked = new ArrayList<>(new LinkedHashSet<>(permissions));
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : asked) {
            if (ContextCompat.checkSelfPermission(host, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        // When everything is already granted, the callback gets true without any dialog or system
        // prompt.
        if (denied.isEmpty()) {
            callback.onResult(true, granted, denied);
            return;
        }
        if (askInterval > 0) {
            // The key is built from the currently denied set, sorted, so the order of the request
            // does not matter.
            long refusedAt = preferences(host).getLong(key(denied), 0);
            // Example: with an interval of 60000 and a refusal 30000 ms ago, the gap 30000 is less
            // than 60000, so the result is denied with no prompt.
            if (refusedAt > 0 && System.currentTimeMillis() - refusedAt < askInterval) {
                callback.onResult(false, granted, denied);
                return;
            }
        }
        // The dialog is shown only for BeforeRequest, and only when one was set.
        if (reasonStrategy == ReasonStrategy.BeforeRequest && reasonDialog != null) {
            RationaleDialog dialog = reasonDialog;
            dialog.show();
            View positive = dialog.getPositiveButton();
            View negative = dialog.getNegativeButton();
            // Going on asks the system for all the asked permissions, including ones already
            // granted.
            positive.setOnClickListener(v -> {
                dialog.dismiss();
                askSystem(host, asked, callback);
            });
            // Without a negative button, the dialog can only lead on to the request, because
            // cancelling is also turned off.
            if (negative != null) {
                negative.setOnClickListener(v -> {
                    dialog.dismiss();
                    // Declining in the dialog is stored like a system refusal, which starts the
                    // interval.
                    refused(host, denied);
                    callback.onResult(false, granted, denied);
                });
            }
            dialog.setCancelable(false);
            return;
        }
        askSystem(host, asked, callback);
    }

    private void askSystem(FragmentActivity host, List<String> asked, RequestCallback callback) {
        // A fragment-based builder adds the helper to that fragment's child manager; otherwise it
        // goes to the activity.
        FragmentManager fm = fragment != null ? fragment.getChildFragmentManager() : host.getSupportFragmentManager();
        InvisibleFragment invisible = (InvisibleFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (invisible == null) {
            invisible = new InvisibleFragment();
            // commitNow adds the fragment at once, before request calls launch on it.
            fm.beginTransaction().add(invisible, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        invisible.request(asked.toArray(new String[0]), result -> {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : asked) {
                Boolean ok = result.get(permission);
                // A permission counts as granted if the result says true, or if a fresh check
                // passes. This covers names missing from the result map.
                if ((ok != null && ok) || ContextCompat.checkSelfPermission(host, permission) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            if (!denied.isEmpty()) {
                // Only the permissions still denied are recorded, under their own key.
                refused(host, denied);
            }
            callback.onResult(denied.isEmpty(), granted, denied);
        });
    }

    private void refused(Context context, List<String> denied) {
        if (askInterval > 0) {
            preferences(context).edit().putLong(key(denied), System.currentTimeMillis()).apply();
        }
    }

    /**
     * Sorting makes [B, A] and [A, B] both give the key "A,B".
     */
    private static String key(List<String> denied) {
        List<String> sorted = new ArrayList<>(denied);
        Collections.sort(sorted);
        return String.join(",", sorted);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
