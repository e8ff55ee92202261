/*
 * Holds string ids as public static ints read without an instance: nineteen are literal numbers
 * and the rest are copied from R.string during class initialization. Every field is non-final, so
 * a reassignment is seen by every later reader and the compiler does not inline them into calling
 * code.
 */
package app.res;

/**
 * Resource ids of strings.
 */
public abstract class StringRes
{
    /**
     * The literals descend from 2131952687 to 2131952651 with gaps, for example nothing between
     * 2131952682 and 2131952687 or between 2131952669 and 2131952675. None of them repeats.
     */
    public static int string7f13042f = 2131952687;

    public static int string7f13042a = 2131952682;

    public static int string7f130429 = 2131952681;

    public static int string7f130428 = 2131952680;

    public static int string7f130426 = 2131952678;

    public static int string7f130425 = 2131952677;

    public static int string7f130424 = 2131952676;

    public static int string7f130423 = 2131952675;

    public static int string7f13041d = 2131952669;

    public static int string7f13041c = 2131952668;

    public static int string7f13041b = 2131952667;

    public static int string7f13041a = 2131952666;

    public static int string7f130418 = 2131952664;

    public static int string7f130417 = 2131952663;

    public static int string7f130416 = 2131952662;

    public static int string7f130415 = 2131952661;

    public static int string7f130414 = 2131952660;

    public static int string7f130413 = 2131952659;

    public static int string7f13040b = 2131952651;

    /**
     * Named string ids are assigned from R.string in the order written once StringRes initializes,
     * so each equals the id the built R class holds at that moment.
     */
    public static int attachment = R.string.attachment;

    public static int chatConnectionError = R.string.chat_connection_error;

    public static int chatConnectionRestored = R.string.chat_connection_restored;

    public static int couldNotOpenFile = R.string.could_not_open_file;

    public static int downloadError = R.string.download_error;

    public static int downloadPermissionMessage = R.string.download_permission_message;

    public static int downloadPermissionTitle = R.string.download_permission_title;

    public static int historyDownloadError = R.string.history_download_error;

    public static int messageDeliveryDelivered = R.string.message_delivery_delivered;

    public static int messageDeliveryErrorMessage = R.string.message_delivery_error_message;

    public static int messageDeliveryRead = R.string.message_delivery_read;

    public static int messageDeliveryTryAgain = R.string.message_delivery_try_again;

    public static int openWebBrowserError = R.string.open_web_browser_error;

    public static int permissionNegativeButton = R.string.permission_negative_button;

    public static int permissionPositiveButton = R.string.permission_positive_button;

    public static int textInputHint = R.string.text_input_hint;

    public static int tooLargeAttachmentFile = R.string.too_large_attachment_file;

    public static int unexpectedError = R.string.unexpected_error;
}
