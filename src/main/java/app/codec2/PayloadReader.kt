/*
 * Reads a Payload from a required typename and fifteen fragment slots, each decoded by its own
 * reader or adapter. None of the fragment reads uses `!!`, so any slot the response does not carry
 * stays null while the others are filled.
 */
package app.codec2

import app.codec2.Message.Payload

object PayloadReader : (com.apollographql.apollo.api.internal.ResponseReader) -> Payload {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Payload {
        val fields = Payload.fields
        return reader.run {
            // Index 0 of fields is the typename and indices 1 to 15 map one-to-one to the fragment
            // parameters in this order. Inserting a field therefore means shifting every later
            // index.
            Payload(
                __typename = readString(fields[0])!!,
                asText = readFragment(fields[1], AsTextReader),
                asFile = readFragment(fields[2], EnumStatsRecordAdapter),
                asButton = readFragment(fields[3], NamedPairAdapter),
                asUrlButtonTemplate = readFragment(fields[4], QuadStringRecordReader),
                asCallButtonTemplate = readFragment(fields[5], QuadAdapter),
                asQuickButtonsTemplate = readFragment(fields[6], AsQuickButtonsTemplateReader),
                asPersistentButtonsTemplate = readFragment(fields[7], StringPairListRecordReader),
                asImageTemplate = readFragment(fields[8], ListCompositeAdapter),
                asCarouselTemplate = readFragment(fields[9], EnumListRecordAdapter),
                asTypingOn = readFragment(fields[10], StringBooleanRecordReader),
                asLocationTemplate = readFragment(fields[11], StringPairRecordReader),
                asLocation = readFragment(fields[12], StringDoublePairReader),
                asVideoTemplate = readFragment(fields[13], AsVideoTemplateReader),
                asAudioTemplate = readFragment(fields[14], PairAdapter),
                asAnnouncement = readFragment(fields[15], EnumRecordAdapter),
            )
        }
    }
}
