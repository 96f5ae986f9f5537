package mediaevents;

public final class Playlist {
    public static final int INITIAL_INDEX = 0;
}
