/*
 * Holds layout ids as mutable public static ints on an abstract class: twenty-eight literal
 * numbers followed by six values copied from R.layout when the class is first initialized.
 */
package app.res;

/**
 * Resource ids of layouts.
 */
public abstract class LayoutRes
{
    /**
     * The literals descend from 2131558570 to 2131558544, skipping 2131558560. The last two in the
     * group, 2131558572 and 2131558571, sit above the starting value, so declaration order here is
     * not numeric order.
     */
    public static int layout7f0d00aa = 2131558570;

    public static int layout7f0d00a9 = 2131558569;

    public static int layout7f0d00a8 = 2131558568;

    public static int layout7f0d00a7 = 2131558567;

    public static int layout7f0d00a6 = 2131558566;

    public static int layout7f0d00a5 = 2131558565;

    public static int layout7f0d00a4 = 2131558564;

    public static int layout7f0d00a3 = 2131558563;

    public static int layout7f0d00a2 = 2131558562;

    public static int layout7f0d00a1 = 2131558561;

    public static int layout7f0d009f = 2131558559;

    public static int layout7f0d009e = 2131558558;

    public static int layout7f0d009d = 2131558557;

    public static int layout7f0d009c = 2131558556;

    public static int layout7f0d009b = 2131558555;

    public static int layout7f0d009a = 2131558554;

    public static int layout7f0d0099 = 2131558553;

    public static int layout7f0d0098 = 2131558552;

    public static int layout7f0d0097 = 2131558551;

    public static int layout7f0d0096 = 2131558550;

    public static int layout7f0d0095 = 2131558549;

    public static int layout7f0d0094 = 2131558548;

    public static int layout7f0d0093 = 2131558547;

    public static int layout7f0d0092 = 2131558546;

    public static int layout7f0d0091 = 2131558545;

    public static int layout7f0d0090 = 2131558544;

    public static int layout7f0d00ac = 2131558572;

    public static int layout7f0d00ab = 2131558571;

    /**
     * Only these six follow a resource rebuild; the literals above keep their written values
     * whatever R holds.
     */
    public static int fragmentChat = R.layout.fragment_chat;

    public static int playButtonView = R.layout.play_button_view;

    public static int textRoundedFrameLayout = R.layout.text_rounded_frame_layout;

    public static int videoThumbnailView = R.layout.video_thumbnail_view;

    public static int viewMessageActionButtonsContainer = R.layout.view_message_action_buttons_container;

    public static int viewMessageTextActionButton = R.layout.view_message_text_action_button;
}
