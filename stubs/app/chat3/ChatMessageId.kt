// Stand-in for the chat SDK's core message id: the id the chat screen keeps for a message bubble
// (Message.draftId of a message sent here, else its messageId).
package app.chat3

typealias ChatMessageId = String
