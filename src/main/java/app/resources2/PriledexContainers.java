package app.resources2;

/**
 * View ids of the containers the in-app chat's fragments go in.
 */
public abstract class PriledexContainers {
    public static int chat = R.id.priledex_chat_container;
}
