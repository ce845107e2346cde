package app.content.sections;

import java.io.Serializable;

/**
 * The texts of a VIP invitation's content module: its titles, the RSVP status texts and the
 * messages of the time-slot booking. The module is cached per show by VipCardCache.
 */
public class InvitationModule implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String eventName;
    private String subEventName;
    private String invitationText;
    private String pendingStatusText;
    private String acceptedStatusText;
    private String declinedStatusText;
    private String expiredStatusText;
    private String expiredText;
    private String timeSlotText;
    private String changeRsvpText;
    private String addedText;
    private String addGuestText;
    private String bringingGuestLabel;
    private String bringingGuestButtonText;
    private String earlierSlotsText;
    private String fullyBookedLabel;
    private String noSlotSelectedText;
    private String timeSlotErrorText;
    private String errorDescription;
    private String unavailableText;

    public String getTitle() {
        return title;
    }

    public String getEventName() {
        return eventName;
    }

    public String getSubEventName() {
        return subEventName;
    }

    public String getInvitationText() {
        return invitationText;
    }

    public String getPendingStatusText() {
        return pendingStatusText;
    }

    public String getAcceptedStatusText() {
        return acceptedStatusText;
    }

    public String getDeclinedStatusText() {
        return declinedStatusText;
    }

    public String getExpiredStatusText() {
        return expiredStatusText;
    }

    public String getExpiredText() {
        return expiredText;
    }

    public String getTimeSlotText() {
        return timeSlotText;
    }

    public String getChangeRsvpText() {
        return changeRsvpText;
    }

    public String getAddedText() {
        return addedText;
    }

    public String getAddGuestText() {
        return addGuestText;
    }

    public String getBringingGuestLabel() {
        return bringingGuestLabel;
    }

    public String getBringingGuestButtonText() {
        return bringingGuestButtonText;
    }

    public String getEarlierSlotsText() {
        return earlierSlotsText;
    }

    public String getFullyBookedLabel() {
        return fullyBookedLabel;
    }

    public String getNoSlotSelectedText() {
        return noSlotSelectedText;
    }

    public String getTimeSlotErrorText() {
        return timeSlotErrorText;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getUnavailableText() {
        return unavailableText;
    }
}
