/*
 * Declares the VIP operations: accepting, declining and fetching invitations, booking VIP slots,
 * reading VIP cards and status, TelraVan status and questionnaire submission, and profiling
 * answers. Every method follows Kotlin's suspend calling convention, taking a Continuation as its
 * last argument and returning Object, which is either the result or the coroutine suspension
 * marker.
 */
package app.vip.api;

import com.garlator.artbasel.model.vip.bookslot.VipSlotsBookingRequest;
import com.garlator.artbasel.model.telravan.TelraVanSubmitRequestOuterArray;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public interface VipApi {
    Object acceptInvitation(
            String invitationId,
            String token,
            Continuation continuation
    );


    Object declineInvitation(
            String invitationId,
            Continuation continuation
    );


    Object bookVipSlot(
            boolean merge,
            String userEmail,
            String userFirstName,
            String userLastName,
            VipSlotsBookingRequest request,
            Continuation continuation
    );


    Object getVipCards(
            boolean mainOnly,
            String showId,
            String email,
            Continuation continuation
    );

    Object getInvitation(
            String invitationId,
            Continuation cont
    );


    Object getInvitations(
            Continuation cont
    );


    Object getVIPStatus(Continuation cont
    );


    Object getTelraVanStatus(
            Continuation cont
    );


    Object submitTelraVanQuestionnaire(
            TelraVanSubmitRequestOuterArray arrayOattribute,
            Continuation cont
    );


    /**
     * Answer ids and answers are passed as two separate untyped lists rather than as pairs.
     */
    Object updateProfilingAnswers(
            ArrayList answerId,
            ArrayList answer,
            Continuation cont
    );

}
