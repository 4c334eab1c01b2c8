/*
 * Casts the accepted value to a ConfigRequest; a non-null one is wrapped, paired with 6 and posted
 * to the NetworkManager singleton.
 */
package app.analytics;

public final class EventHandler implements Consumer {
   @Override
   public final void accept(Object value) {
      ConfigRequest request = (ConfigRequest) value;
      if (request != null) {
         ConfigWrapper wrapper = new ConfigWrapper(request);
         FrameTypeProvider provider = new FrameTypeProvider(wrapper, 6);
         NetworkManager.getInstance().post(provider);
      }
   }
}
