package model;

/**
 * One frame category: the two bundled ones (type 0, frames in assets) and those read from
 * assets/frames.json (type 1, frames downloaded from the frame store). Gson fills the fields
 * from frames.json.
 */
public final class FrameCategory {
    public String name;
    public String displayName;
    public String folderName;
    public int frameCount;
    /** Non-zero when frames from the sixth on need the pro upgrade. */
    public int pro;
    /** 0 for bundled frames, 1 for frames from the frame store. */
    public int type;

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setItemCount(int frameCount) {
        this.frameCount = frameCount;
    }

    /**
     * A bundled category keeps its frames in the assets folder of the same name.
     */
    public void prepare() {
        folderName = name;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return displayName;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getCategory() {
        return pro;
    }

    public int getCount() {
        return pro;
    }

    public int getStyle() {
        return frameCount;
    }
}
