/*
 * Describes a flow that collects through a channel, carrying a coroutine context, a channel
 * capacity and an overflow policy. Subclasses supply create, which rebuilds the flow with new
 * settings, and collectTo, which fills a ProducerScope. collect runs a CoroutineBlock inside
 * coroutineScope. fuse merges an operator's settings with this flow's own and returns this when
 * nothing changes. The three getters expose the settings through ChannelFlowSource.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.FusibleFlow;

public abstract class ChannelFlow implements FusibleFlow, ChannelFlowSource {
  public final CoroutineContext context;
  public final int capacity;
  public final BufferOverflow onBufferOverflow;

  public ChannelFlow(
      CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
    this.context = context;
    this.capacity = capacity;
    this.onBufferOverflow = onBufferOverflow;
  }

  @Override
  public Object collect(FlowCollector collector, Continuation continuation) {
    // The block gets the collector and this flow, and the trailing 5 picks its branch.
    // coroutineScope returns COROUTINE_SUSPENDED while it is suspended; that marker is passed up,
    // and any finished result is replaced by Unit.
    Object coroutineScope =
        CoroutineScopeKt.coroutineScope(
            new CoroutineBlock(collector, this, null, 5),
            continuation);
    return coroutineScope == CoroutineSingletons.COROUTINE_SUSPENDED
        ? coroutineScope
        : Unit.INSTANCE;
  }

  @Override
  public final Flow fuse(
      CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
    // CoroutineContext.plus lets right-hand elements replace left-hand ones with the same key, so
    // this flow's own context elements win over the incoming ones.
    CoroutineContext newContext = context.plus(this.context);
    BufferOverflow bufferOverflow = BufferOverflow.SUSPEND;
    BufferOverflow ownOverflow = this.onBufferOverflow;
    int ownCapacity = this.capacity;
    // Capacities are merged only when the incoming overflow policy is SUSPEND. Otherwise the
    // incoming capacity and policy replace this flow's settings unchanged.
    if (onBufferOverflow == bufferOverflow) {
      // OPTIONAL_CHANNEL and BUFFERED are special capacities that yield to the other value
      if (ownCapacity != Channel.OPTIONAL_CHANNEL) {
        if (capacity != Channel.OPTIONAL_CHANNEL) {
          if (ownCapacity != Channel.BUFFERED) {
            if (capacity != Channel.BUFFERED) {
              // For example, own 64 and incoming 16 give 80. If either side is BUFFERED or
              // OPTIONAL_CHANNEL, the other side's value is kept instead.
              capacity += ownCapacity;
              // Any negative sum becomes Integer.MAX_VALUE, including int wraparound such as
              // Integer.MAX_VALUE plus 1.
              if (capacity < 0) {
                capacity = Integer.MAX_VALUE;
              }
            } else {
              capacity = ownCapacity;
            }
          }
        } else {
          capacity = ownCapacity;
        }
      }
      // Under SUSPEND, this flow's own overflow policy is kept.
      onBufferOverflow = ownOverflow;
    }
    // The context is compared with equals, and both numbers by value. If all three match, no new
    // instance is made.
    return (Intrinsics.areEqual(newContext, this.context)
            && capacity == ownCapacity
            && onBufferOverflow == ownOverflow)
        ? this
        : create(newContext, capacity, onBufferOverflow);
  }

  /**
   * fuse calls this with the merged settings. It must return a flow of the same behaviour with
   * those settings.
   */
  public abstract ChannelFlow create(
      CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

  public Flow produceChannel() {
    return null;
  }

  @Override
  public String toString() {
    // Only settings that differ from the defaults are printed. For example, a subclass X with
    // capacity 64 and the other settings at their defaults prints X[capacity=64], and with all
    // defaults it prints X[].
    ArrayList arrayList = new ArrayList(4);
    EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
    CoroutineContext coroutineContext = this.context;
    // The context is compared by identity with the EmptyCoroutineContext singleton.
    if (coroutineContext != emptyContext) {
      arrayList.add("context=" + coroutineContext);
    }
    int ownCapacity = this.capacity;
    if (ownCapacity != Channel.OPTIONAL_CHANNEL) {
      arrayList.add("capacity=" + ownCapacity);
    }
    BufferOverflow bufferOverflow = BufferOverflow.SUSPEND;
    BufferOverflow ownOverflow = this.onBufferOverflow;
    if (ownOverflow != bufferOverflow) {
      arrayList.add("onBufferOverflow=" + ownOverflow);
    }
    return getClass().getSimpleName() + '[' + CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", null) + ']';
  }

  /**
   * Subclasses send the flow's elements into the given ProducerScope.
   */
  public abstract Object collectTo(ProducerScope collector, Continuation continuation);

  // As CoroutineBlock case 5 and CollectBlock kind 12 read this flow (ChannelFlowSource).
  @Override
  public final CoroutineContext getContext() {
    return context;
  }

  @Override
  public final int getCapacity() {
    return capacity;
  }

  @Override
  public final BufferOverflow getOverflow() {
    return onBufferOverflow;
  }
}
