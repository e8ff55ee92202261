/*
 * A status bar view that shows one message at a time and stays hidden until asked. Construction
 * inflates the layout, binds its child views and then wires the close button, so binding is set
 * before anything reads it. showNotification colors the bar from the notification's type and takes
 * its text from the strings provider. It then sets the icon from iconRes and reveals the bar. A
 * close tap only invokes onCloseButtonClick; the bar does nothing else by itself.
 */
package ai.priledex.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import core.R
import app.res.PriledexSdk
import R.NotificationBarBinding
import extensions.setVisible
import colors.ColorsProvider
import provider.StringsProvider

class NotificationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyle) {
    /**
     * Resolved on first access, which is the first showNotification call, not construction.
     */
    private val colorsProvider: ColorsProvider by lazy {
        PriledexSdk.dependencies.colorsProvider
    }

    private val stringsProvider: StringsProvider by lazy {
        PriledexSdk.dependencies.stringsProvider
    }

    /**
     * Set by bindViews during init; if a child is missing the constructor throws instead, so a
     * constructed instance always has it.
     */
    lateinit var binding: NotificationBarBinding

    /**
     * The click listener reads this property at tap time, so assigning it after construction still
     * takes effect.
     */
    var onCloseButtonClick: () -> Unit = {}

    /**
     * bindViews must run first because initView's setupClickListener reads binding.
     */
    init {
        bindViews()
        initView()
    }

    /**
     * One foreground color tints the close button, the icon and the text, and a matching
     * background is set; for example, Expired maps to ERROR, which uses both error colors.
     */
    private fun setupColors(notificationType: NotificationType) {
        val color = when (notificationType) {
            NotificationType.ERROR -> colorsProvider.colors.notificationErrorColor
            NotificationType.SUCCESS -> colorsProvider.colors.notificationSuccessColor
        }
        binding.closeButton.imageTintList = ColorStateList.valueOf(color)
        binding.notificationIcon.imageTintList = ColorStateList.valueOf(color)
        binding.notificationText.setTextColor(color)

        val backgroundColor = when (notificationType) {
            NotificationType.ERROR -> colorsProvider.colors.notificationErrorBackgroundColor
            NotificationType.SUCCESS -> colorsProvider.colors.notificationSuccessBackgroundColor
        }
        setBackgroundColor(backgroundColor)
    }

    fun bindViews() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.notification_bar, this)
        // Every child view is required; the first one that is missing is reported by its ID
        var id = R.id.close_button
        run lookup@{
            val closeButton = ViewBindings.findChildViewById<ImageView>(this, id) ?: return@lookup
            id = R.id.close_button_space
            // The space is only checked for presence; it is not kept in the binding.
            if (ViewBindings.findChildViewById<Space>(this, id) == null) return@lookup
            id = R.id.notification_icon
            val notificationIcon = ViewBindings.findChildViewById<ImageView>(this, id) ?: return@lookup
            id = R.id.notification_text
            val notificationText = ViewBindings.findChildViewById<TextView>(this, id) ?: return@lookup
            binding = NotificationBarBinding(this, closeButton, notificationIcon, notificationText)
            // Returns from bindViews on success; any return@lookup falls through to the throw
            // below.
            return
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun showNotification(notification: Notification) {
        setupColors(notification.type)
        // The when is exhaustive over the sealed objects, so adding a Notification case requires a
        // new branch here.
        binding.notificationText.text = when (notification) {
            Notification.Failed -> stringsProvider.strings.notificationFailed
            Notification.Succeeded -> stringsProvider.strings.notificationSucceeded
            Notification.Rejected -> stringsProvider.strings.notificationRejected
            Notification.Expired -> stringsProvider.strings.notificationExpired
            Notification.Blocked -> stringsProvider.strings.notificationBlocked
            Notification.Declined -> stringsProvider.strings.notificationDeclined
            Notification.Unknown -> stringsProvider.strings.notificationUnknown
        }
        binding.notificationIcon.setImageResource(notification.iconRes)
        setVisible(true)
    }

    fun setupClickListener() {
        binding.closeButton.setOnClickListener { onCloseButtonClick.invoke() }
    }

    fun initView() {
        setVisible(false)
        setupClickListener()
    }

    /**
     * Each case fixes its icon and color type; Succeeded is the only SUCCESS case, and the other
     * error cases besides Failed share the warning icon.
     */
    sealed class Notification(@DrawableRes val iconRes: Int, val type: NotificationType) {
        object Failed : Notification(R.drawable.ic_notification_failed, NotificationType.ERROR)
        object Succeeded : Notification(R.drawable.ic_notification_success, NotificationType.SUCCESS)
        object Rejected : Notification(R.drawable.ic_notification_warning, NotificationType.ERROR)
        object Expired : Notification(R.drawable.ic_notification_warning, NotificationType.ERROR)
        object Blocked : Notification(R.drawable.ic_notification_warning, NotificationType.ERROR)
        object Declined : Notification(R.drawable.ic_notification_warning, NotificationType.ERROR)
        object Unknown : Notification(R.drawable.ic_notification_warning, NotificationType.ERROR)
    }

    enum class NotificationType {
        ERROR, SUCCESS
    }
}
