package com.tordevik.profilepic.app;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;

import model.FrameCategory;
import model.FrameGroup;

/**
 * Holds the frame categories and the home pages built from them, and sets up the downloader of
 * the frame store.
 */
public final class ApplicationClass extends Application {
    public final ArrayList<FrameCategory> frameCategories = new ArrayList<>();
    public final ArrayList<FrameGroup> frameItems = new ArrayList<>();
    /** Ads are shown to those who have not bought; this switches them off for every screen. */
    public boolean adsEnabled = true;

    @Override
    public void onCreate() {
        super.onCreate();
        FileDownloader.setup(this);
    }
}
