/*
 * Declares a suspending refresh, plus token save and delete operations that each return a card
 * record.
 */
package app.auth2;

import model.CardRecord;

import kotlin.coroutines.Continuation;

public interface ConversationStore {
    Object refresh(Continuation continuation);

    CardRecord deleteToken();

    CardRecord saveToken(String token);
}
