package nyc.york.run.alien.invasion.gamelon;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
