package app.media

import android.content.Context
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import app.di.Memoizer
import app.emoji.callback.EmojiLoadCallback
import app.graph.AppGraph
import app.graph.RootFactory
import app.inject.ContextProvider
import app.pipeline.DefaultPolicy
import app.pipeline.RegistryFactory
import app.scheduling.SchedulerFactory
import app.scheduling.WorkerFactory
import app.shared.SharedInstances
import app.store.ComponentFactory
import app.store.ContextBinding
import app.store.ContextSingletonFactory
import app.threading.NamedThreadFactory
import runtime.dispatch.DispatchTask

// Two more members of AppServices, kept apart: initializeEmoji (emoji2's background metadata
// loader) waits for runtime.dispatch.DispatchTask (kind 9); createGraph is a copy of the
// datatransport library's generated component, whose classes the library keeps package-private.
// Nothing in the program calls either.
class AppServices {

   override fun initializeEmoji(callback: EmojiLoadCallback) {
      val threadFactory = NamedThreadFactory("EmojiCompatInitializer", 1)
      // No core threads and at most one worker, so queued tasks run one at a time. The deque is
      // unbounded, so execute never rejects for lack of space.
      val executor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(), threadFactory)
      // Lets the single thread exit after 15 seconds idle, so nothing lingers once loading ends.
      executor.allowCoreThreadTimeOut(true)
      executor.execute(
         DispatchTask(
            this,
            callback,
            executor,
            9
         )
      )
   }

   fun createGraph(): AppGraph {
      // Every factory below needs the context, so a null context fails here before any wiring.
      val context: Context = this.context
         ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
      val graph = AppGraph()
      graph.rootProvider = Memoizer.of(RootFactory.INSTANCE)
      val contextFactory = ContextProvider(context, 2)
      graph.contextFactory = contextFactory
      val registryBinding = ContextBinding(contextFactory)
      graph.registryProvider = Memoizer.of(RegistryFactory(contextFactory, registryBinding, 1))
      val bindingFactory = graph.contextFactory
      graph.contextBinding = ContextBinding(bindingFactory as Provider<*>)
      val singleton = Memoizer.of(ContextSingletonFactory(bindingFactory, 0))
      graph.contextSingleton = singleton
      val contextBinding = graph.contextBinding
      // storeProvider is built before the scheduler and worker because both take it as a
      // dependency.
      val storeProvider = Memoizer.of(ComponentFactory(contextBinding, singleton))
      graph.storeProvider = storeProvider
      val policy = DefaultPolicy()
      val schedulerContext = graph.contextFactory
      val scheduler = SchedulerFactory(schedulerContext, storeProvider, policy)
      val rootProvider = graph.rootProvider
      val registryProvider = graph.registryProvider
      val runtimeFactory = ComponentFactory(rootProvider, registryProvider, scheduler, storeProvider, storeProvider)
      val timeSource = SharedInstances.TIME_SOURCE
      val syncFactory = SharedInstances.SYNC_FACTORY
      val worker = WorkerFactory()
      worker.contextFactory = schedulerContext
      worker.registryProvider = registryProvider
      worker.storeProvider = storeProvider
      worker.schedulerFactory = scheduler
      worker.rootProvider = rootProvider
      worker.guardProvider = storeProvider
      worker.timeSource = timeSource
      worker.syncFactory = syncFactory
      worker.metricsProvider = storeProvider
      val cleanupScheduler = SchedulerFactory(rootProvider, storeProvider, scheduler, storeProvider, 0)
      graph.runtimeProvider = Memoizer.of(ComponentFactory(runtimeFactory, worker, cleanupScheduler))
      return graph
   }
}
