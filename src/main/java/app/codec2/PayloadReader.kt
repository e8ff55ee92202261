package app.codec2

import codec.MessageOperation.Payload

/**
 * Only the element name is required. Every variant stays null when absent, and this reader does
 * not check how many are set.
 */
object PayloadReader : (com.apollographql.apollo.api.internal.ResponseReader) -> Payload {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Payload {
        val fields = Payload.fields
        return reader.run {
            // Field positions 1 to 15 pair each variant with its own reader, so reordering fields
            // needs the same change here.
            Payload(
                elementName = f(fields[0])!!,
                asText = i(fields[1], AsTextReader),
                asFile = i(fields[2], AsFileReader),
                asButton = i(fields[3], AsButtonReader),
                asUrlButtonTemplate = i(fields[4], QuadStringRecordReader),
                asCallButtonTemplate = i(fields[5], AsCallButtonTemplateReader),
                asQuickButtonsTemplate = i(fields[6], AsQuickButtonsTemplateReader),
                asPersistentButtonsTemplate = i(fields[7], StringPairListRecordReader),
                asImageTemplate = i(fields[8], AsImageTemplateReader),
                asCarouselTemplate = i(fields[9], AsCarouselTemplateReader),
                asTypingOn = i(fields[10], StringBooleanRecordReader),
                asLocationTemplate = i(fields[11], StringPairRecordReader),
                asLocation = i(fields[12], StringDoublePairReader),
                asVideoTemplate = i(fields[13], AsVideoTemplateReader),
                asAudioTemplate = i(fields[14], AsAudioTemplateReader),
                asAnnouncement = i(fields[15], EnumRecordReader),
            )
        }
    }
}
