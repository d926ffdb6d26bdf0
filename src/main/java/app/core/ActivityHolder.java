/*
 * Implements FramedImageListener and keeps the edit activity it is constructed with in a public
 * final field, adding no behaviour of its own.
 */
package app.core;

import com.tordevik.profilepic.activity.EditActivity;

import gesture.FramedImageListener;

public final class ActivityHolder implements FramedImageListener {
    public final EditActivity editActivity;

    public ActivityHolder(EditActivity activity) {
        editActivity = activity;
    }
}
