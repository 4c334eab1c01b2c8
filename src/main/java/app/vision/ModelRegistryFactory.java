/*
 * Firebase component factory that builds a ModelRegistry from the set of BaseFragment components
 * that the container supplies.
 */
package app.vision;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

/** Component factory for Model Registry. */
public final class ModelRegistryFactory implements ComponentFactory {
   /**
    * Stateless, so one shared instance serves every create call.
    */
   public static final ModelRegistryFactory INSTANCE = new ModelRegistryFactory();


   @Override
   public final Object create(ComponentContainer container) {
      Set processors = container.setOf(BaseFragment.class);

      return new ModelRegistry(processors);
   }
}
