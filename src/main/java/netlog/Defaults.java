package netlog;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
