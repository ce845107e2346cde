package com.garlator.artbasel

import app.main.DrawerPosition
import com.mch.artbasel.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.error.DefinitionParameterException
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stories.StoriesFragment

/** The start chain: SplashActivity leads to MainActivity, whose drawer opens a screen. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    @Test
    fun splashLeadsToMainAndTheDrawerOpensAScreen() {
        val main = StartExample.launchMain()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_STORIES)
        val shown = main.supportFragmentManager.findFragmentById(R.id.content)
        assertTrue("content: $shown", shown is StoriesFragment)
    }

    /** Every definition of the modules KoinBootstrap starts resolves: none names a type nothing defines, or fails. */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    @Test
    fun everyKoinDefinitionResolves() {
        RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }
            .mapNotNull { definition ->
                try {
                    koin.get<Any>(definition.primaryType, definition.qualifier, null)
                    null
                } catch (e: Exception) {
                    // a definition that takes parametersOf(...) is resolved by its callers, with them
                    val causes = generateSequence<Throwable>(e) { it.cause }
                    if (causes.any { it is DefinitionParameterException }) null
                    else "$definition: " + causes.joinToString(" <- ")
                }
            }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @org.junit.After
    fun stopApp() = StartExample.resetApp()

    companion object {
        @org.junit.BeforeClass
        @JvmStatic
        fun startBackend() = StartExample.startBackend()

        @org.junit.AfterClass
        @JvmStatic
        fun stopBackend() = StartExample.stopBackend()
    }
}
