/*
 * Holds view ids as public static int fields of an abstract class, read statically as IdRes.name.
 * The literal fields are fixed numbers set in the source, while the named fields copy from R.id
 * during class initialization, so only the named ones follow a rebuild of the resources. Since no
 * field is final, a write anywhere changes the value seen by every later reader in the same
 * process. Callers compiled against these fields also load them at run time rather than inlining
 * them.
 */
package app.res;

/**
 * View resource ids.
 */
public abstract class IdRes
{
    /**
     * The first literal run descends from 2131362371 down to 2131361845 with gaps. Every literal
     * in this class is distinct, so no two of these fields hold the same number.
     */
    public static int id7f0a0243 = 2131362371;

    public static int id7f0a0240 = 2131362368;

    public static int id7f0a023f = 2131362367;

    public static int id7f0a023e = 2131362366;

    public static int id7f0a0232 = 2131362354;

    public static int id7f0a0231 = 2131362353;

    public static int id7f0a022e = 2131362350;

    public static int id7f0a01fc = 2131362300;

    public static int id7f0a01fb = 2131362299;

    public static int id7f0a01fa = 2131362298;

    public static int id7f0a01e9 = 2131362281;

    public static int id7f0a01c5 = 2131362245;

    public static int id7f0a01c4 = 2131362244;

    public static int id7f0a01c3 = 2131362243;

    public static int id7f0a01c2 = 2131362242;

    public static int id7f0a019e = 2131362206;

    public static int id7f0a017a = 2131362170;

    public static int id7f0a0175 = 2131362165;

    public static int id7f0a0174 = 2131362164;

    public static int id7f0a0173 = 2131362163;

    public static int id7f0a0172 = 2131362162;

    public static int id7f0a016a = 2131362154;

    public static int id7f0a0166 = 2131362150;

    public static int id7f0a0165 = 2131362149;

    public static int id7f0a0134 = 2131362100;

    public static int id7f0a00fc = 2131362044;

    public static int id7f0a00fb = 2131362043;

    public static int id7f0a00fa = 2131362042;

    public static int id7f0a00f9 = 2131362041;

    public static int id7f0a00df = 2131362015;

    public static int id7f0a00de = 2131362014;

    public static int id7f0a00dd = 2131362013;

    public static int id7f0a00c9 = 2131361993;

    public static int id7f0a00c8 = 2131361992;

    public static int id7f0a00c7 = 2131361991;

    public static int id7f0a00c5 = 2131361989;

    public static int id7f0a00c4 = 2131361988;

    public static int id7f0a00bf = 2131361983;

    public static int id7f0a00a7 = 2131361959;

    public static int id7f0a009d = 2131361949;

    public static int id7f0a008a = 2131361930;

    public static int id7f0a0089 = 2131361929;

    public static int id7f0a0087 = 2131361927;

    public static int id7f0a0086 = 2131361926;

    public static int id7f0a0072 = 2131361906;

    public static int id7f0a006b = 2131361899;

    public static int id7f0a0065 = 2131361893;

    public static int id7f0a0064 = 2131361892;

    public static int id7f0a0038 = 2131361848;

    public static int id7f0a0037 = 2131361847;

    public static int id7f0a0036 = 2131361846;

    public static int id7f0a0035 = 2131361845;

    /**
     * A second literal run starts higher again at 2131362564 and descends to 2131362409, so
     * declaration order in this class is not numeric order.
     */
    public static int id7f0a0304 = 2131362564;

    public static int id7f0a0303 = 2131362563;

    public static int id7f0a0301 = 2131362561;

    public static int id7f0a02f1 = 2131362545;

    public static int id7f0a02e5 = 2131362533;

    public static int id7f0a02df = 2131362527;

    public static int id7f0a02de = 2131362526;

    public static int id7f0a02d9 = 2131362521;

    public static int id7f0a02cb = 2131362507;

    public static int id7f0a02c6 = 2131362502;

    public static int id7f0a02b8 = 2131362488;

    public static int id7f0a02b3 = 2131362483;

    public static int id7f0a02b2 = 2131362482;

    public static int id7f0a029c = 2131362460;

    public static int id7f0a0269 = 2131362409;

    /**
     * Named ids are read from R.id in declaration order when IdRes first initializes. Touching any
     * static member of IdRes triggers that initialization, so these values are set before the
     * first read of one of them returns.
     */
    public static int actionButton1 = R.id.action_button1;

    public static int actionButton2 = R.id.action_button2;

    public static int actionButton3 = R.id.action_button3;

    public static int chatInputView = R.id.chat_input_view;

    public static int logoView = R.id.logo_view;

    public static int messageActionButtonSpace = R.id.message_action_button_space;

    public static int messageActionButtonText = R.id.message_action_button_text;

    public static int messageText = R.id.message_text;

    public static int notificationBar = R.id.notification_bar;

    public static int playButton = R.id.play_button;

    public static int playButtonIcon = R.id.play_button_icon;

    public static int playButtonSpace = R.id.play_button_space;

    public static int progressBar = R.id.progress_bar;

    public static int recyclerView = R.id.recycler_view;

    public static int thumbnailImage = R.id.thumbnail_image;
}
