package com.galsavik.gamificationenginespin.adapter;

/**
 * Package-private. LuckyWheel implements it to clear its spin lock when a spin ends.
 */
interface OnRotationListener {
    /**
     * Called when the rotation of the wheel end.
     */
    void onRotationEnd();
}
