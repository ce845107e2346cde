package app.auth2

import io.reactivex.Completable

/** The cloud messaging token (FcmTokenProvider): fetched for coroutine callers, registered and removed as Completables. */
interface ConversationStore {
    suspend fun refresh(): String?

    fun deleteToken(): Completable

    fun saveToken(token: String): Completable
}
