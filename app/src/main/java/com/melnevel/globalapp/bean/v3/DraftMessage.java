/*
 * Keeps two independent unsent text drafts, one for friend chat and one for feedback, each with
 * its own getter and setter. Setting one leaves the other unchanged, and toString prints both.
 */
package com.melnevel.globalapp.bean.v3;

public class DraftMessage {

    private String friendChatDraftMessage;
    private String feedbackDraftMessage;

    public String getFriendChatDraftMessage() {
        return friendChatDraftMessage;
    }

    public void setFriendChatDraftMessage(String friendChatDraftMessage) {
        this.friendChatDraftMessage = friendChatDraftMessage;
    }

    public String getFeedbackDraftMessage() {
        return feedbackDraftMessage;
    }

    public void setFeedbackDraftMessage(String feedbackDraftMessage) {
        this.feedbackDraftMessage = feedbackDraftMessage;
    }

    @Override
    public String toString() {
        return "DraftMessage{" +
                "friendChatDraftMessage='" + friendChatDraftMessage + '\'' +
                ", feedbackDraftMessage='" + feedbackDraftMessage + '\'' +
                '}';
    }
}
