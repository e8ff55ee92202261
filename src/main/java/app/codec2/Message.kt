/*
 * Turns one Apollo GraphQL response object into an immutable Message tree. The nested data classes
 * hold the values, and each companion's fields array describes the response keys, types and
 * nullability. Mapper.map walks those arrays with a ResponseReader and builds the tree from the
 * inside out: first the scalars, then author with its metadata, then payload, where one
 * readFragment call per concrete payload type fills at most the one as* property whose type
 * condition matches __typename. Every mapper block finds its descriptors by array index, so the
 * order inside each fields array must stay in step with the indices used in map. Required values
 * are unwrapped with !!, and optional ones stay nullable.
 */
package app.codec2

import app.graphql.type.AspectRatio
import app.graphql.type.CustomType
import app.graphql.type.FileType2
import app.graphql.type.MessageStatus
import app.graphql.type.Visibility
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Holds one decoded message. time is kept as Any because map reads it through readCustomType<Any>,
 * so callers must cast it to whatever the adapter for CustomType.LONG produces. status is never
 * null, because map falls back to MessageStatus.UNKNOWN__.
 */
data class Message(
  val __typename: String,
  val id: String,
  val time: Any,
  val author: Author,
  val payload: Payload,
  val status: MessageStatus
) {
  companion object {
    /**
     * The arguments of each entry are the response name, the schema field name, the arguments, the
     * optional flag and the conditions. The false flags mark all six keys as required, and map
     * enforces that with !!. map reads fields[0] through fields[5] by position and casts fields[2]
     * to CustomTypeField, so inserting or moving an entry misreads every later key or throws
     * ClassCastException.
     */
    val fields = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forCustomType("time", "time", null, false, CustomType.LONG, null),
        ResponseField.forObject("author", "author", null, false, null),
        ResponseField.forObject("payload", "payload", null, false, null),
        ResponseField.forEnum("status", "status", null, false, null))

    /** Reads a Message fragment, as Message(reader) in the operations. */
    operator fun invoke(reader: ResponseReader): Message = Mapper.map(reader)
  }

  /**
   * Profile details of an author. Four of its keys are optional, and map reads them without !!, so
   * they stay null when the response omits them or sends null.
   */
  data class Metadata(
    val __typename: String,
    val instanceId: String,
    val appId: String,
    val userId: String?,
    val firstName: String?,
    val lastName: String?,
    val profilePictureUrl: String?
  ) {
    companion object {
      /**
       * Entries 3 to 6 pass true as the optional flag, and these are exactly the indices that map
       * reads without unwrapping.
       */
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("instanceId", "instanceId", null, false, null),
          ResponseField.forString("appId", "appId", null, false, null),
          ResponseField.forString("userId", "userId", null, true, null),
          ResponseField.forString("firstName", "firstName", null, true, null),
          ResponseField.forString("lastName", "lastName", null, true, null),
          ResponseField.forString("profilePictureUrl", "profilePictureUrl", null, true, null))
    }
  }

  /**
   * Author of a message. metadata is required, so a response whose author lacks it makes map throw
   * a NullPointerException. userId may be null here independently of metadata.userId.
   */
  data class Author(
    val __typename: String,
    val appId: String,
    val userId: String?,
    val metadata: Metadata
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("appId", "appId", null, false, null),
          ResponseField.forString("userId", "userId", null, true, null),
          ResponseField.forObject("metadata", "metadata", null, false, null))
    }
  }

  /**
   * Text variant of the payload, filled only when the payload's __typename is Text. value is
   * required.
   */
  data class AsText(
    val __typename: String,
    val value: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("value", "value", null, false, null))
    }
  }

  /**
   * Width and height attached to a file. It has the same shape as Dimensions1 but is a separate
   * type, read by its own block in map, so the two are not interchangeable.
   */
  data class Dimensions(
    val __typename: String,
    val width: Int,
    val height: Int
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("width", "width", null, false, null),
          ResponseField.forInt("height", "height", null, false, null))
    }
  }

  /**
   * File variant of the payload. fileId, url and fileType are required, and dimensions is
   * optional.
   */
  data class AsFile(
    val __typename: String,
    val fileId: String,
    val url: String,
    val fileType: FileType2,
    val dimensions: Dimensions?
  ) {
    companion object {
      /**
       * The fileType entry has the response name fileType but the schema field name type, so the
       * reader looks up the aliased key fileType in the response. dimensions is the only entry
       * here with the optional flag set.
       */
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("fileId", "fileId", null, false, null),
          ResponseField.forString("url", "url", null, false, null),
          ResponseField.forEnum("fileType", "type", null, false, null),
          ResponseField.forObject("dimensions", "dimensions", null, true, null))
    }
  }

  /**
   * Button variant of the payload, carrying only a required buttonId.
   */
  data class AsButton(
    val __typename: String,
    val buttonId: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("buttonId", "buttonId", null, false, null))
    }
  }

  /**
   * It has the same message and caption pair as AsCallButtonTemplate, but carries a url instead of
   * a phoneNumber. All four keys are required.
   */
  data class AsUrlButtonTemplate(
    val __typename: String,
    val message: String,
    val caption: String,
    val url: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("message", "message", null, false, null),
          ResponseField.forString("caption", "caption", null, false, null),
          ResponseField.forString("url", "url", null, false, null))
    }
  }

  /**
   * Call counterpart of AsUrlButtonTemplate. A missing phoneNumber makes map throw rather than
   * produce a partial template.
   */
  data class AsCallButtonTemplate(
    val __typename: String,
    val message: String,
    val caption: String,
    val phoneNumber: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("message", "message", null, false, null),
          ResponseField.forString("caption", "caption", null, false, null),
          ResponseField.forString("phoneNumber", "phoneNumber", null, false, null))
    }
  }

  /**
   * Item of AsQuickButtonsTemplate.buttons. Unlike Button1 to Button4, it has no fragment
   * variants, only a caption and a buttonId.
   */
  data class Button(
    val __typename: String,
    val caption: String,
    val buttonId: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("caption", "caption", null, false, null),
          ResponseField.forString("buttonId", "buttonId", null, false, null))
    }
  }

  /**
   * The buttons list itself is required, but its elements are nullable because map does not unwrap
   * the per-item readObject result. An empty JSON array gives an empty list.
   */
  data class AsQuickButtonsTemplate(
    val __typename: String,
    val message: String,
    val buttons: List<Button?>
  ) {
    companion object {
      /**
       * forList describes only the list key. The shape of each item comes from Button.fields,
       * which map uses inside the list lambda.
       */
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("message", "message", null, false, null),
          ResponseField.forList("buttons", "buttons", null, false, null))
    }
  }

  /**
   * Holds caption and buttonId, and is filled for a Button1 item whose __typename is
   * ActionButtonDefault.
   */
  data class AsActionButtonDefault(
    val __typename: String,
    val caption: String,
    val buttonId: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("caption", "caption", null, false, null),
          ResponseField.forString("buttonId", "buttonId", null, false, null))
    }
  }

  /**
   * Filled for a Button1 item whose __typename is ActionButtonUrl. Both keys are required.
   */
  data class AsActionButtonUrl(
    val __typename: String,
    val caption: String,
    val url: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("caption", "caption", null, false, null),
          ResponseField.forString("url", "url", null, false, null))
    }
  }

  /**
   * Filled for a Button1 item whose __typename is ActionButtonCall. Both keys are required.
   */
  data class AsActionButtonCall(
    val __typename: String,
    val caption: String,
    val phoneNumber: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("caption", "caption", null, false, null),
          ResponseField.forString("phoneNumber", "phoneNumber", null, false, null))
    }
  }

  /**
   * Button of a persistent buttons template, split into three type-conditioned views. For an item
   * with __typename ActionButtonUrl, only asActionButtonUrl is non-null. For any other name, all
   * three are null, while __typename still records that name.
   */
  data class Button1(
    val __typename: String,
    val asActionButtonDefault: AsActionButtonDefault?,
    val asActionButtonUrl: AsActionButtonUrl?,
    val asActionButtonCall: AsActionButtonCall?
  ) {
    companion object {
      /**
       * The three forFragment entries all point at __typename and differ only in their type
       * condition. map reads them as indices 1, 2 and 3, in this order.
       */
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonDefault")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonUrl")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonCall")))))
    }
  }

  /**
   * Persistent variant of the payload. Its buttons use Button1, unlike the quick buttons template,
   * which uses the flat Button.
   */
  data class AsPersistentButtonsTemplate(
    val __typename: String,
    val message: String,
    val buttons: List<Button1?>
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("message", "message", null, false, null),
          ResponseField.forList("buttons", "buttons", null, false, null))
    }
  }

  /**
   * Width and height for image templates, read from AsImageTemplate.fields[2]. Editing this class
   * or its descriptors leaves Dimensions untouched.
   */
  data class Dimensions1(
    val __typename: String,
    val width: Int,
    val height: Int
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("width", "width", null, false, null),
          ResponseField.forInt("height", "height", null, false, null))
    }
  }

  /**
   * Default-button view used only inside Button2, which is the button type of AsImageTemplate.
   */
  data class AsActionButtonDefault1(
    val __typename: String,
    val caption: String,
    val buttonId: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("caption", "caption", null, false, null),
          ResponseField.forString("buttonId", "buttonId", null, false, null))
    }
  }

  /**
   * URL-button view used only inside Button2.
   */
  data class AsActionButtonUrl1(
    val __typename: String,
    val caption: String,
    val url: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("caption", "caption", null, false, null),
          ResponseField.forString("url", "url", null, false, null))
    }
  }

  /**
   * Call-button view used only inside Button2.
   */
  data class AsActionButtonCall1(
    val __typename: String,
    val caption: String,
    val phoneNumber: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("caption", "caption", null, false, null),
          ResponseField.forString("phoneNumber", "phoneNumber", null, false, null))
    }
  }

  /**
   * Button type of AsImageTemplate. It uses the same three-way split as Button1, but with the
   * variant classes suffixed 1.
   */
  data class Button2(
    val __typename: String,
    val asActionButtonDefault1: AsActionButtonDefault1?,
    val asActionButtonUrl1: AsActionButtonUrl1?,
    val asActionButtonCall1: AsActionButtonCall1?
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonDefault")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonUrl")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonCall")))))
    }
  }

  /**
   * Image variant of the payload. Example: an ImageTemplate with no dimensions key and two button
   * objects maps to dimensions = null and a buttons list of size 2.
   */
  data class AsImageTemplate(
    val __typename: String,
    val url: String,
    val dimensions: Dimensions1?,
    val buttons: List<Button2?>
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("url", "url", null, false, null),
          ResponseField.forObject("dimensions", "dimensions", null, true, null),
          ResponseField.forList("buttons", "buttons", null, false, null))
    }
  }

  /**
   * Default-button view used only inside Button3, the button type of a carousel Element.
   */
  data class AsActionButtonDefault2(
    val __typename: String,
    val caption: String,
    val buttonId: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("caption", "caption", null, false, null),
          ResponseField.forString("buttonId", "buttonId", null, false, null))
    }
  }

  /**
   * URL-button view used only inside Button3.
   */
  data class AsActionButtonUrl2(
    val __typename: String,
    val caption: String,
    val url: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("caption", "caption", null, false, null),
          ResponseField.forString("url", "url", null, false, null))
    }
  }

  /**
   * Call-button view used only inside Button3.
   */
  data class AsActionButtonCall2(
    val __typename: String,
    val caption: String,
    val phoneNumber: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("caption", "caption", null, false, null),
          ResponseField.forString("phoneNumber", "phoneNumber", null, false, null))
    }
  }

  /**
   * Button of a carousel Element, split the same way as Button1, but with the variant classes
   * suffixed 2.
   */
  data class Button3(
    val __typename: String,
    val asActionButtonDefault2: AsActionButtonDefault2?,
    val asActionButtonUrl2: AsActionButtonUrl2?,
    val asActionButtonCall2: AsActionButtonCall2?
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonDefault")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonUrl")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonCall")))))
    }
  }

  /**
   * One card of a carousel. title and buttons are required, and subtitle and imageUrl are
   * optional. map reads its buttons as a list nested inside the elements list.
   */
  data class Element(
    val __typename: String,
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val buttons: List<Button3?>
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("subtitle", "subtitle", null, true, null),
          ResponseField.forString("imageUrl", "imageUrl", null, true, null),
          ResponseField.forList("buttons", "buttons", null, false, null))
    }
  }

  /**
   * ratio is decoded from the raw string with AspectRatio.safeValueOf. elements is a required list
   * whose items are nullable.
   */
  data class AsCarouselTemplate(
    val __typename: String,
    val ratio: AspectRatio,
    val elements: List<Element?>
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("ratio", "ratio", null, false, null),
          ResponseField.forList("elements", "elements", null, false, null))
    }
  }

  /**
   * placeholder is a required Boolean, so a missing or null value makes map throw instead of
   * defaulting to false.
   */
  data class AsTypingOn(
    val __typename: String,
    val placeholder: Boolean
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("placeholder", "placeholder", null, false, null))
    }
  }

  /**
   * Location template variant, holding only a required message. It is distinct from AsLocation.
   */
  data class AsLocationTemplate(
    val __typename: String,
    val message: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("message", "message", null, false, null))
    }
  }

  /**
   * Coordinates are required doubles. No range check is made, so any numbers the response carries
   * are stored as given.
   */
  data class AsLocation(
    val __typename: String,
    val latitude: Double,
    val longitude: Double
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forDouble("latitude", "latitude", null, false, null),
          ResponseField.forDouble("longitude", "longitude", null, false, null))
    }
  }

  /**
   * Default-button view used only inside Button4, the button type of AsVideoTemplate.
   */
  data class AsActionButtonDefault3(
    val __typename: String,
    val caption: String,
    val buttonId: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("caption", "caption", null, false, null),
          ResponseField.forString("buttonId", "buttonId", null, false, null))
    }
  }

  /**
   * URL-button view used only inside Button4.
   */
  data class AsActionButtonUrl3(
    val __typename: String,
    val caption: String,
    val url: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("caption", "caption", null, false, null),
          ResponseField.forString("url", "url", null, false, null))
    }
  }

  /**
   * Call-button view used only inside Button4.
   */
  data class AsActionButtonCall3(
    val __typename: String,
    val caption: String,
    val phoneNumber: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("caption", "caption", null, false, null),
          ResponseField.forString("phoneNumber", "phoneNumber", null, false, null))
    }
  }

  /**
   * Button of a video template, split the same way as Button1, but with the variant classes
   * suffixed 3.
   */
  data class Button4(
    val __typename: String,
    val asActionButtonDefault3: AsActionButtonDefault3?,
    val asActionButtonUrl3: AsActionButtonUrl3?,
    val asActionButtonCall3: AsActionButtonCall3?
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonDefault")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonUrl")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonCall")))))
    }
  }

  /**
   * Video variant of the payload. url and buttons are required, and there are no dimensions,
   * unlike the image template.
   */
  data class AsVideoTemplate(
    val __typename: String,
    val url: String,
    val buttons: List<Button4?>
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("url", "url", null, false, null),
          ResponseField.forList("buttons", "buttons", null, false, null))
    }
  }

  /**
   * Audio variant of the payload, holding only a required url.
   */
  data class AsAudioTemplate(
    val __typename: String,
    val url: String
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("url", "url", null, false, null))
    }
  }

  /**
   * Announcement variant of the payload. visibility is decoded from its raw string with
   * Visibility.safeValueOf.
   */
  data class AsAnnouncement(
    val __typename: String,
    val text: String,
    val visibility: Visibility
  ) {
    companion object {
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("text", "text", null, false, null),
          ResponseField.forEnum("visibility", "visibility", null, false, null))
    }
  }

  /**
   * Carries the content of a message as fifteen nullable views, one per concrete payload type, so
   * callers check which one is non-null. A payload whose __typename matches none of the fifteen
   * conditions leaves all of them null, while __typename still holds the name.
   */
  data class Payload(
    val __typename: String,
    val asText: AsText?,
    val asFile: AsFile?,
    val asButton: AsButton?,
    val asUrlButtonTemplate: AsUrlButtonTemplate?,
    val asCallButtonTemplate: AsCallButtonTemplate?,
    val asQuickButtonsTemplate: AsQuickButtonsTemplate?,
    val asPersistentButtonsTemplate: AsPersistentButtonsTemplate?,
    val asImageTemplate: AsImageTemplate?,
    val asCarouselTemplate: AsCarouselTemplate?,
    val asTypingOn: AsTypingOn?,
    val asLocationTemplate: AsLocationTemplate?,
    val asLocation: AsLocation?,
    val asVideoTemplate: AsVideoTemplate?,
    val asAudioTemplate: AsAudioTemplate?,
    val asAnnouncement: AsAnnouncement?
  ) {
    companion object {
      /**
       * Entry i, for i from 1 to 15, feeds the i-th as* property in map. For example, fields[9]
       * carries the CarouselTemplate condition and is read into asCarouselTemplate. Names are
       * matched as whole strings, so a Location payload fills asLocation and not
       * asLocationTemplate.
       */
      val fields = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Text")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("File")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Button")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("UrlButtonTemplate")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("CallButtonTemplate")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("QuickButtonsTemplate")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("PersistentButtonsTemplate")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ImageTemplate")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("CarouselTemplate")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TypingOn")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("LocationTemplate")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Location")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("VideoTemplate")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("AudioTemplate")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Announcement")))))
    }
  }

  abstract class Mapper {
    companion object {
      @JvmStatic
      fun map(reader: ResponseReader): Message {
        val __typename = reader.readString(fields[0])!!
        val id = reader.readString(fields[1])!!
        // readCustomType accepts only the CustomTypeField subtype, hence the cast. The runtime
        // type of the result depends on the adapter registered for CustomType.LONG, which is why
        // it is read as Any.
        val time = reader.readCustomType<Any>(fields[2] as ResponseField.CustomTypeField)!!
        val author = reader.readObject<Author>(fields[3]) {
          val __typename = it.readString(Author.fields[0])!!
          val appId = it.readString(Author.fields[1])!!
          // There is no !! here because userId is optional in Author.fields, so a null value
          // passes through.
          val userId = it.readString(Author.fields[2])
          // metadata is read as a nested object with its own scoped reader. The !! after the block
          // turns a missing metadata object into a NullPointerException before Author is built.
          val metadata = it.readObject<Metadata>(Author.fields[3]) {
            val __typename = it.readString(Metadata.fields[0])!!
            val instanceId = it.readString(Metadata.fields[1])!!
            val appId = it.readString(Metadata.fields[2])!!
            val userId = it.readString(Metadata.fields[3])
            val firstName = it.readString(Metadata.fields[4])
            val lastName = it.readString(Metadata.fields[5])
            val profilePictureUrl = it.readString(Metadata.fields[6])
            Message.Metadata(
            __typename = __typename,
            instanceId = instanceId,
            appId = appId,
            userId = userId,
            firstName = firstName,
            lastName = lastName,
            profilePictureUrl = profilePictureUrl
            )
          }!!
          // Only reached once metadata is complete, so an Author always holds a full Metadata.
          Message.Author(
          __typename = __typename,
          appId = appId,
          userId = userId,
          metadata = metadata
          )
        }!!
        // payload is read as one object. Inside it, every readFragment is attempted in turn, and
        // each yields a value only when its type condition matches this object's __typename.
        val payload = reader.readObject<Payload>(fields[4]) {
          val __typename = it.readString(Payload.fields[0])!!
          // No !! follows readFragment, because a null result only means the payload is not a
          // Text.
          val asText = it.readFragment<AsText>(Payload.fields[1]) {
            val __typename = it.readString(AsText.fields[0])!!
            val value = it.readString(AsText.fields[1])!!
            Message.AsText(
            __typename = __typename,
            value = value
            )
          }
          val asFile = it.readFragment<AsFile>(Payload.fields[2]) {
            val __typename = it.readString(AsFile.fields[0])!!
            val fileId = it.readString(AsFile.fields[1])!!
            val url = it.readString(AsFile.fields[2])!!
            // The raw enum string is required and handed to FileType2.safeValueOf, so a missing
            // type key throws before decoding.
            val fileType = FileType2.safeValueOf(it.readString(AsFile.fields[3])!!)
            // Optional object, so no !! follows readObject, and a missing dimensions key yields
            // null. If dimensions is present, it must carry both width and height.
            val dimensions = it.readObject<Dimensions>(AsFile.fields[4]) {
              val __typename = it.readString(Dimensions.fields[0])!!
              val width = it.readInt(Dimensions.fields[1])!!
              val height = it.readInt(Dimensions.fields[2])!!
              Message.Dimensions(
              __typename = __typename,
              width = width,
              height = height
              )
            }
            // Built only inside the File fragment, so asFile is non-null exactly when the payload
            // matched File.
            Message.AsFile(
            __typename = __typename,
            fileId = fileId,
            url = url,
            fileType = fileType,
            dimensions = dimensions
            )
          }
          // Button fragment. Only buttonId is read, and it is required.
          val asButton = it.readFragment<AsButton>(Payload.fields[3]) {
            val __typename = it.readString(AsButton.fields[0])!!
            val buttonId = it.readString(AsButton.fields[1])!!
            Message.AsButton(
            __typename = __typename,
            buttonId = buttonId
            )
          }
          // Reads four required strings, and any one missing throws inside the fragment.
          val asUrlButtonTemplate = it.readFragment<AsUrlButtonTemplate>(Payload.fields[4]) {
            val __typename = it.readString(AsUrlButtonTemplate.fields[0])!!
            val message = it.readString(AsUrlButtonTemplate.fields[1])!!
            val caption = it.readString(AsUrlButtonTemplate.fields[2])!!
            val url = it.readString(AsUrlButtonTemplate.fields[3])!!
            Message.AsUrlButtonTemplate(
            __typename = __typename,
            message = message,
            caption = caption,
            url = url
            )
          }
          // Same steps as the URL template, with phoneNumber read from index 3 in place of url.
          val asCallButtonTemplate = it.readFragment<AsCallButtonTemplate>(Payload.fields[5]) {
            val __typename = it.readString(AsCallButtonTemplate.fields[0])!!
            val message = it.readString(AsCallButtonTemplate.fields[1])!!
            val caption = it.readString(AsCallButtonTemplate.fields[2])!!
            val phoneNumber = it.readString(AsCallButtonTemplate.fields[3])!!
            Message.AsCallButtonTemplate(
            __typename = __typename,
            message = message,
            caption = caption,
            phoneNumber = phoneNumber
            )
          }
          // Quick buttons fragment. The message comes first, then the list of flat Button items.
          val asQuickButtonsTemplate = it.readFragment<AsQuickButtonsTemplate>(Payload.fields[6]) {
            val __typename = it.readString(AsQuickButtonsTemplate.fields[0])!!
            val message = it.readString(AsQuickButtonsTemplate.fields[1])!!
            // readList calls the lambda once per array item. The per-item readObject result is not
            // unwrapped, hence List<Button?>, whereas the !! after the block makes the list itself
            // required.
            val buttons = it.readList<Button>(AsQuickButtonsTemplate.fields[2]) {
              it.readObject<Button> {
                val __typename = it.readString(Button.fields[0])!!
                val caption = it.readString(Button.fields[1])!!
                val buttonId = it.readString(Button.fields[2])!!
                Message.Button(
                __typename = __typename,
                caption = caption,
                buttonId = buttonId
                )
              }
            }!!
            Message.AsQuickButtonsTemplate(
            __typename = __typename,
            message = message,
            buttons = buttons
            )
          }
          // Persistent buttons fragment. Its items are Button1 objects, each carrying its own
          // three fragment reads.
          val asPersistentButtonsTemplate = it.readFragment<AsPersistentButtonsTemplate>(Payload.fields[7]) {
            val __typename = it.readString(AsPersistentButtonsTemplate.fields[0])!!
            val message = it.readString(AsPersistentButtonsTemplate.fields[1])!!
            // Each list item gets its own scoped reader, so the fragment checks below compare
            // against that item's __typename, not the payload's.
            val buttons = it.readList<Button1>(AsPersistentButtonsTemplate.fields[2]) {
              it.readObject<Button1> {
                val __typename = it.readString(Button1.fields[0])!!
                // The three readFragment calls use indices 1 to 3 of Button1.fields. With distinct
                // condition names, at most one of them returns non-null for a given item.
                val asActionButtonDefault = it.readFragment<AsActionButtonDefault>(Button1.fields[1]) {
                  val __typename = it.readString(AsActionButtonDefault.fields[0])!!
                  val caption = it.readString(AsActionButtonDefault.fields[1])!!
                  val buttonId = it.readString(AsActionButtonDefault.fields[2])!!
                  Message.AsActionButtonDefault(
                  __typename = __typename,
                  caption = caption,
                  buttonId = buttonId
                  )
                }
                val asActionButtonUrl = it.readFragment<AsActionButtonUrl>(Button1.fields[2]) {
                  val __typename = it.readString(AsActionButtonUrl.fields[0])!!
                  val caption = it.readString(AsActionButtonUrl.fields[1])!!
                  val url = it.readString(AsActionButtonUrl.fields[2])!!
                  Message.AsActionButtonUrl(
                  __typename = __typename,
                  caption = caption,
                  url = url
                  )
                }
                val asActionButtonCall = it.readFragment<AsActionButtonCall>(Button1.fields[3]) {
                  val __typename = it.readString(AsActionButtonCall.fields[0])!!
                  val caption = it.readString(AsActionButtonCall.fields[1])!!
                  val phoneNumber = it.readString(AsActionButtonCall.fields[2])!!
                  Message.AsActionButtonCall(
                  __typename = __typename,
                  caption = caption,
                  phoneNumber = phoneNumber
                  )
                }
                // Built even when no fragment matched, so such an item stays in the list with only
                // __typename set rather than being dropped.
                Message.Button1(
                __typename = __typename,
                asActionButtonDefault = asActionButtonDefault,
                asActionButtonUrl = asActionButtonUrl,
                asActionButtonCall = asActionButtonCall
                )
              }
            }!!
            Message.AsPersistentButtonsTemplate(
            __typename = __typename,
            message = message,
            buttons = buttons
            )
          }
          // Image fragment. It reads url, the optional dimensions and then the required buttons,
          // in that order.
          val asImageTemplate = it.readFragment<AsImageTemplate>(Payload.fields[8]) {
            val __typename = it.readString(AsImageTemplate.fields[0])!!
            val url = it.readString(AsImageTemplate.fields[1])!!
            // This uses Dimensions1, not Dimensions, and is read from AsImageTemplate.fields[2].
            // It is optional, so no !! follows.
            val dimensions = it.readObject<Dimensions1>(AsImageTemplate.fields[2]) {
              val __typename = it.readString(Dimensions1.fields[0])!!
              val width = it.readInt(Dimensions1.fields[1])!!
              val height = it.readInt(Dimensions1.fields[2])!!
              Message.Dimensions1(
              __typename = __typename,
              width = width,
              height = height
              )
            }
            // Same per-item pattern as the persistent template, but with Button2 and the variant
            // classes suffixed 1.
            val buttons = it.readList<Button2>(AsImageTemplate.fields[3]) {
              it.readObject<Button2> {
                val __typename = it.readString(Button2.fields[0])!!
                val asActionButtonDefault1 = it.readFragment<AsActionButtonDefault1>(Button2.fields[1]) {
                  val __typename = it.readString(AsActionButtonDefault1.fields[0])!!
                  val caption = it.readString(AsActionButtonDefault1.fields[1])!!
                  val buttonId = it.readString(AsActionButtonDefault1.fields[2])!!
                  Message.AsActionButtonDefault1(
                  __typename = __typename,
                  caption = caption,
                  buttonId = buttonId
                  )
                }
                val asActionButtonUrl1 = it.readFragment<AsActionButtonUrl1>(Button2.fields[2]) {
                  val __typename = it.readString(AsActionButtonUrl1.fields[0])!!
                  val caption = it.readString(AsActionButtonUrl1.fields[1])!!
                  val url = it.readString(AsActionButtonUrl1.fields[2])!!
                  Message.AsActionButtonUrl1(
                  __typename = __typename,
                  caption = caption,
                  url = url
                  )
                }
                val asActionButtonCall1 = it.readFragment<AsActionButtonCall1>(Button2.fields[3]) {
                  val __typename = it.readString(AsActionButtonCall1.fields[0])!!
                  val caption = it.readString(AsActionButtonCall1.fields[1])!!
                  val phoneNumber = it.readString(AsActionButtonCall1.fields[2])!!
                  Message.AsActionButtonCall1(
                  __typename = __typename,
                  caption = caption,
                  phoneNumber = phoneNumber
                  )
                }
                Message.Button2(
                __typename = __typename,
                asActionButtonDefault1 = asActionButtonDefault1,
                asActionButtonUrl1 = asActionButtonUrl1,
                asActionButtonCall1 = asActionButtonCall1
                )
              }
            }!!
            Message.AsImageTemplate(
            __typename = __typename,
            url = url,
            dimensions = dimensions,
            buttons = buttons
            )
          }
          // Carousel fragment, the deepest part of the tree: payload, then elements, then buttons,
          // then button fragments.
          val asCarouselTemplate = it.readFragment<AsCarouselTemplate>(Payload.fields[9]) {
            val __typename = it.readString(AsCarouselTemplate.fields[0])!!
            // The ratio string is required and decoded by AspectRatio.safeValueOf.
            val ratio = AspectRatio.safeValueOf(it.readString(AsCarouselTemplate.fields[1])!!)
            // Both nested lists are required through !!. Example: two elements with one button
            // each give elements of size 2, each element holding a buttons list of size 1.
            val elements = it.readList<Element>(AsCarouselTemplate.fields[2]) {
              it.readObject<Element> {
                val __typename = it.readString(Element.fields[0])!!
                val title = it.readString(Element.fields[1])!!
                val subtitle = it.readString(Element.fields[2])
                val imageUrl = it.readString(Element.fields[3])
                // Reads Element.fields[4] with Button3 and the variant classes suffixed 2.
                val buttons = it.readList<Button3>(Element.fields[4]) {
                  it.readObject<Button3> {
                    val __typename = it.readString(Button3.fields[0])!!
                    val asActionButtonDefault2 = it.readFragment<AsActionButtonDefault2>(Button3.fields[1]) {
                      val __typename = it.readString(AsActionButtonDefault2.fields[0])!!
                      val caption = it.readString(AsActionButtonDefault2.fields[1])!!
                      val buttonId = it.readString(AsActionButtonDefault2.fields[2])!!
                      Message.AsActionButtonDefault2(
                      __typename = __typename,
                      caption = caption,
                      buttonId = buttonId
                      )
                    }
                    val asActionButtonUrl2 = it.readFragment<AsActionButtonUrl2>(Button3.fields[2]) {
                      val __typename = it.readString(AsActionButtonUrl2.fields[0])!!
                      val caption = it.readString(AsActionButtonUrl2.fields[1])!!
                      val url = it.readString(AsActionButtonUrl2.fields[2])!!
                      Message.AsActionButtonUrl2(
                      __typename = __typename,
                      caption = caption,
                      url = url
                      )
                    }
                    val asActionButtonCall2 = it.readFragment<AsActionButtonCall2>(Button3.fields[3]) {
                      val __typename = it.readString(AsActionButtonCall2.fields[0])!!
                      val caption = it.readString(AsActionButtonCall2.fields[1])!!
                      val phoneNumber = it.readString(AsActionButtonCall2.fields[2])!!
                      Message.AsActionButtonCall2(
                      __typename = __typename,
                      caption = caption,
                      phoneNumber = phoneNumber
                      )
                    }
                    Message.Button3(
                    __typename = __typename,
                    asActionButtonDefault2 = asActionButtonDefault2,
                    asActionButtonUrl2 = asActionButtonUrl2,
                    asActionButtonCall2 = asActionButtonCall2
                    )
                  }
                }!!
                // subtitle and imageUrl are passed through as read, so they may be null, while
                // title and buttons were already unwrapped.
                Message.Element(
                __typename = __typename,
                title = title,
                subtitle = subtitle,
                imageUrl = imageUrl,
                buttons = buttons
                )
              }
            }!!
            Message.AsCarouselTemplate(
            __typename = __typename,
            ratio = ratio,
            elements = elements
            )
          }
          // Typing fragment. Matched only for __typename TypingOn.
          val asTypingOn = it.readFragment<AsTypingOn>(Payload.fields[10]) {
            val __typename = it.readString(AsTypingOn.fields[0])!!
            // readBoolean returns a nullable value, so !! is needed to fill the non-null
            // placeholder property.
            val placeholder = it.readBoolean(AsTypingOn.fields[1])!!
            Message.AsTypingOn(
            __typename = __typename,
            placeholder = placeholder
            )
          }
          // Location template fragment. It reads only the required message.
          val asLocationTemplate = it.readFragment<AsLocationTemplate>(Payload.fields[11]) {
            val __typename = it.readString(AsLocationTemplate.fields[0])!!
            val message = it.readString(AsLocationTemplate.fields[1])!!
            Message.AsLocationTemplate(
            __typename = __typename,
            message = message
            )
          }
          // Matched only for __typename Location. Both coordinates are read with readDouble and
          // are required.
          val asLocation = it.readFragment<AsLocation>(Payload.fields[12]) {
            val __typename = it.readString(AsLocation.fields[0])!!
            val latitude = it.readDouble(AsLocation.fields[1])!!
            val longitude = it.readDouble(AsLocation.fields[2])!!
            Message.AsLocation(
            __typename = __typename,
            latitude = latitude,
            longitude = longitude
            )
          }
          // Video fragment. url is required, followed by the buttons list.
          val asVideoTemplate = it.readFragment<AsVideoTemplate>(Payload.fields[13]) {
            val __typename = it.readString(AsVideoTemplate.fields[0])!!
            val url = it.readString(AsVideoTemplate.fields[1])!!
            // Same per-item pattern again, with Button4 and the variant classes suffixed 3, read
            // from AsVideoTemplate.fields[2].
            val buttons = it.readList<Button4>(AsVideoTemplate.fields[2]) {
              it.readObject<Button4> {
                val __typename = it.readString(Button4.fields[0])!!
                val asActionButtonDefault3 = it.readFragment<AsActionButtonDefault3>(Button4.fields[1]) {
                  val __typename = it.readString(AsActionButtonDefault3.fields[0])!!
                  val caption = it.readString(AsActionButtonDefault3.fields[1])!!
                  val buttonId = it.readString(AsActionButtonDefault3.fields[2])!!
                  Message.AsActionButtonDefault3(
                  __typename = __typename,
                  caption = caption,
                  buttonId = buttonId
                  )
                }
                val asActionButtonUrl3 = it.readFragment<AsActionButtonUrl3>(Button4.fields[2]) {
                  val __typename = it.readString(AsActionButtonUrl3.fields[0])!!
                  val caption = it.readString(AsActionButtonUrl3.fields[1])!!
                  val url = it.readString(AsActionButtonUrl3.fields[2])!!
                  Message.AsActionButtonUrl3(
                  __typename = __typename,
                  caption = caption,
                  url = url
                  )
                }
                val asActionButtonCall3 = it.readFragment<AsActionButtonCall3>(Button4.fields[3]) {
                  val __typename = it.readString(AsActionButtonCall3.fields[0])!!
                  val caption = it.readString(AsActionButtonCall3.fields[1])!!
                  val phoneNumber = it.readString(AsActionButtonCall3.fields[2])!!
                  Message.AsActionButtonCall3(
                  __typename = __typename,
                  caption = caption,
                  phoneNumber = phoneNumber
                  )
                }
                Message.Button4(
                __typename = __typename,
                asActionButtonDefault3 = asActionButtonDefault3,
                asActionButtonUrl3 = asActionButtonUrl3,
                asActionButtonCall3 = asActionButtonCall3
                )
              }
            }!!
            Message.AsVideoTemplate(
            __typename = __typename,
            url = url,
            buttons = buttons
            )
          }
          // Audio fragment. It reads only the required url.
          val asAudioTemplate = it.readFragment<AsAudioTemplate>(Payload.fields[14]) {
            val __typename = it.readString(AsAudioTemplate.fields[0])!!
            val url = it.readString(AsAudioTemplate.fields[1])!!
            Message.AsAudioTemplate(
            __typename = __typename,
            url = url
            )
          }
          // Announcement fragment. It reads text and then the raw visibility string.
          val asAnnouncement = it.readFragment<AsAnnouncement>(Payload.fields[15]) {
            val __typename = it.readString(AsAnnouncement.fields[0])!!
            val text = it.readString(AsAnnouncement.fields[1])!!
            // The raw visibility string is required and decoded by Visibility.safeValueOf.
            val visibility = Visibility.safeValueOf(it.readString(AsAnnouncement.fields[2])!!)
            Message.AsAnnouncement(
            __typename = __typename,
            text = text,
            visibility = visibility
            )
          }
          // Assembled with all fifteen views. For a __typename of Text, only asText is set and the
          // other fourteen are null.
          Message.Payload(
          __typename = __typename,
          asText = asText,
          asFile = asFile,
          asButton = asButton,
          asUrlButtonTemplate = asUrlButtonTemplate,
          asCallButtonTemplate = asCallButtonTemplate,
          asQuickButtonsTemplate = asQuickButtonsTemplate,
          asPersistentButtonsTemplate = asPersistentButtonsTemplate,
          asImageTemplate = asImageTemplate,
          asCarouselTemplate = asCarouselTemplate,
          asTypingOn = asTypingOn,
          asLocationTemplate = asLocationTemplate,
          asLocation = asLocation,
          asVideoTemplate = asVideoTemplate,
          asAudioTemplate = asAudioTemplate,
          asAnnouncement = asAnnouncement
          )
        }!!
        // status is read as a plain string and then matched against each constant's rawValue. The
        // comparison uses String equality, so a value that differs from a rawValue only in letter
        // case also lands on the fallback.
        val rawStatus = reader.readString(fields[5])!!
        // Raw values without a matching constant map to UNKNOWN__
        val status = MessageStatus.values().firstOrNull { it.rawValue == rawStatus } ?: MessageStatus.UNKNOWN__
        // Reached only after author and payload are complete. The data class compares by value,
        // with time compared through its own equals.
        return Message(
        __typename = __typename,
        id = id,
        time = time,
        author = author,
        payload = payload,
        status = status
        )
      }
    }
  }
}
