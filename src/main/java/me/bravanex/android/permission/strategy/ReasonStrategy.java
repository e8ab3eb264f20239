package me.bravanex.android.permission.strategy;

/**
 * When the reason dialog is shown. BeforeRequest: before the system asks for the permissions.
 */
public enum ReasonStrategy {
    BeforeRequest
}
