/*
 * Holds three untyped slots whose meaning is set by the constructor or setters used, so the same
 * class serves as several things. It can be an event-context builder (backend name, payload bytes,
 * priority), a time-window builder (delta, max delay, flags), a call adapter (response type,
 * callback executor), a doubly linked list of AccountNode (secondary is the tail, tertiary the
 * head) or a timer holder. Each method casts the slots to the types its role expects, so calling a
 * method that doesn't match how the object was filled throws ClassCastException.
 */
package app.render;

import android.util.SparseArray;

import app.analytics.BaseHttpTask;

import text.StringDecoder;

import transport.EventPriority;

import ranges.IndexRange;

import events.EventContext;

import scheduling.TimeWindow;

import social.account.AccountNode;

import descriptors.ClassifierInfo;

import http.RemoteCall;
import http.CallAdapterFactory;
import http.CallAdapterProvider;
import http.ExecutorCall;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.Executor;

public class ConfigBuilder implements CallAdapterFactory {

   public Object primary;
   public Object secondary;
   public Object tertiary;

   /**
    * Values 3, 4 and 5 leave every slot null; any other value puts an empty SparseArray in
    * primary.
    */
   public ConfigBuilder(int i) {
      switch(i) {
         case 3 : {
            break;
         }
         case 4 : {
            break;
         }
         case 5 : {
            break;
         }
         default : {
            this.primary = new SparseArray();
         }
      }
   }

   public ConfigBuilder( IndexRange argumentRange, Method[] methods,
                         Method beanSetter ) {
      this.primary = argumentRange;
      this.secondary = methods;
      this.tertiary = beanSetter;
   }

   public ConfigBuilder( ClassifierInfo classifierDescriptor, List arguments, ConfigBuilder builder ) {
      this.primary = classifierDescriptor;
      this.tertiary = arguments;
      this.secondary = builder;
   }

   public ConfigBuilder( Method annotation, Method type, Method converter ) {
      this.primary = annotation;
      this.secondary = type;
      this.tertiary = converter;
   }

   public ConfigBuilder( BaseHttpTask analyticsService ) {
      this.tertiary = analyticsService;
   }

   public ConfigBuilder( CallAdapterProvider call, Type responseType, Executor callbackExecutor ) {
      this.tertiary = call;
      this.primary = responseType;
      this.secondary = callbackExecutor;
   }

   /**
    * Locks the object while it stops the timer and clears it; secondary is cleared even when no
    * timer was set.
    */
   public final synchronized void cancelTimer() {
      Timer timer = ( Timer ) this.primary;
      if(  timer != null  ) {
         timer.cancel();
         this.primary = null;
      }
      this.secondary = null;
   }

   /**
    * Collects the name of every missing required slot before failing, e.g. with both unset the
    * message is "Missing required properties: backendName priority"; the payload bytes in
    * secondary may stay null.
    */
   public final EventContext buildContext() {
      String str = ( String ) this.primary == null ? " backendName" : "";
      if(  ( EventPriority ) this.tertiary == null  ) {
         str = str.concat( " priority" );
      }
      if(  !str.isEmpty()  ) {
         throw new IllegalStateException( "Missing required properties:".concat( str ) );
      }
      return new EventContext( ( String ) this.primary, ( byte[] ) this.secondary, ( EventPriority ) this.tertiary );
   }

   @Override
   public final Object adapt( RemoteCall delegate ) {
      // When a callback executor was supplied, the call is wrapped in an ExecutorCall that is
      // given that executor; otherwise the delegate is returned unchanged.
      RemoteCall call = delegate;
      Executor executor = ( Executor ) this.secondary;
      if(  executor != null  ) {
         return new ExecutorCall( executor, call );
      }
      return call;
   }

   @Override
   public final Type getType() {
      return (Type) this.primary;
   }

   /**
    * Same check as buildContext, but delta, maxAllowedDelay and flags are all required, so one
    * message names every missing field.
    */
   public final TimeWindow buildConfig() {
      String str = ( Long ) this.primary == null ? " delta" : "";
      if(  ( Long ) this.secondary == null  ) {
         str = str.concat( " maxAllowedDelay" );
      }
      if(  ( Set ) this.tertiary == null  ) {
         str = StringDecoder.concat( str, " flags" );
      }
      if(  !str.isEmpty()  ) {
         throw new IllegalStateException( "Missing required properties:".concat( str ) );
      }
      return new TimeWindow( ( Long ) this.primary, ( Long ) this.secondary, ( Set ) this.tertiary );
   }

   /**
    * Moves the node to the tail. Detaching it first keeps it from being linked twice; on an empty
    * list it becomes both head and tail.
    */
   public final void append( AccountNode node ) {
      if(  ( AccountNode ) this.secondary == node  ) {
         return;
      }

      remove( node );

      AccountNode tail = ( AccountNode ) this.secondary;
      if(  tail == null  ) {
         this.secondary = node;
         this.tertiary = node;
         return;
      }

      node.previous = tail;
      tail.next = node;
      this.secondary = node;
   }

   /**
    * Links the node's neighbours to each other, e.g. removing C from A, B, C sets B.next to null
    * and makes B the tail. A node that is in no list and is neither head nor tail leaves the list
    * unchanged.
    */
   public final synchronized void remove( AccountNode node ) {
      AccountNode next = node.next;
      AccountNode previous = node.previous;

      if( next != null ) {
         next.previous = previous;
      }
      if( previous != null ) {
         previous.next = next;
      }

      node.next = null;
      node.previous = null;

      if(  node == ( AccountNode ) this.secondary  ) {
         this.secondary = previous;
      }

      if(  node == ( AccountNode ) this.tertiary  ) {
         this.tertiary = next;
      }
   }

   /**
    * Rejects null at once so buildContext's missing-field check only has to deal with a value that
    * was never set.
    */
   public final void setBackendName( String backendName ) {
      if(  backendName == null  ) {
         throw new NullPointerException( "Null backendName" );
      }
      this.primary = backendName;
   }

   public final void setPriority( EventPriority priority ) {
      if(  priority == null  ) {
         throw new NullPointerException( "Null priority" );
      }
      this.tertiary = priority;
   }
}
