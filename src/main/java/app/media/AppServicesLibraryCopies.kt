/*
 * Assembles an AppGraph by hand from its factories, storing each provider on the graph before the
 * next factory reads it back, so the order of the steps is fixed. A missing context aborts the
 * build before any field is set, and the one store provider is shared by the scheduler, the worker
 * and the runtime factory.
 */
package app.media

import android.content.Context
import javax.inject.Provider
import app.di.Memoizer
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

// One more member of AppServices, kept apart: createGraph is a copy of the datatransport
// library's generated component, whose classes the library keeps package-private. Nothing in the
// program calls it.
class AppServices {

   fun createGraph(): AppGraph {
      // The context has to be set on this instance first; without it the call throws
      // IllegalStateException naming the Context class.
      val context: Context = this.context
         ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
      val graph = AppGraph()
      graph.rootProvider = Memoizer.of(RootFactory.INSTANCE)
      val contextFactory = ContextProvider(context, 2)
      graph.contextFactory = contextFactory
      val registryBinding = ContextBinding(contextFactory)
      graph.registryProvider = Memoizer.of(RegistryFactory(contextFactory, registryBinding, 1))
      // Read back from the graph; it is the ContextProvider stored above.
      val bindingFactory = graph.contextFactory
      graph.contextBinding = ContextBinding(bindingFactory as Provider<*>)
      val singleton = Memoizer.of(ContextSingletonFactory(bindingFactory, 0))
      graph.contextSingleton = singleton
      val contextBinding = graph.contextBinding
      val storeProvider = Memoizer.of(ComponentFactory(contextBinding, singleton))
      graph.storeProvider = storeProvider
      val policy = DefaultPolicy()
      val schedulerContext = graph.contextFactory
      val scheduler = SchedulerFactory(schedulerContext, storeProvider, policy)
      val rootProvider = graph.rootProvider
      val registryProvider = graph.registryProvider
      // storeProvider fills two slots here, as it fills the worker's guard and metrics slots
      // below.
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
      // Takes the first scheduler as an argument, so it has to be built after it.
      val cleanupScheduler = SchedulerFactory(rootProvider, storeProvider, scheduler, storeProvider, 0)
      // Set last, because its factory needs the runtime factory, the filled worker and the cleanup
      // scheduler.
      graph.runtimeProvider = Memoizer.of(ComponentFactory(runtimeFactory, worker, cleanupScheduler))
      return graph
   }
}
