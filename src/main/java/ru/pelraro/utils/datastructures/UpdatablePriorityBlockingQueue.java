/*
 * Keeps elements in priority order, with ties broken by insertion order, by wrapping each element
 * in a FIFOEntry inside a PriorityBlockingQueue. Elements are re-sorted when their priority
 * changes. offer and put register this queue as the element's priority-update listener, and poll
 * and take unregister it when the element leaves. When an element reports a new priority through
 * onPriorityUpdated, its entry is taken out, the priority is set and the element is offered again.
 * The re-offered entry gets a new sequence number, so it lands behind older entries of equal
 * priority. Reading methods unwrap entries back to elements.
 */
package ru.pelraro.utils.datastructures;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class UpdatablePriorityBlockingQueue<P extends Comparable<P>, E extends Prioritized<P> & PriorityUpdatable<P, E>>
	implements PriorityUpdateListener<P, E>, BlockingQueue<E>
{
	private PriorityBlockingQueue<FIFOEntry<P, E>> queue;

	public UpdatablePriorityBlockingQueue()
	{
		queue = new PriorityBlockingQueue<FIFOEntry<P, E>>();
	}

	/**
	 * The entry must come out before setPriority, because the heap placed it by the old priority
	 * and changing that while it is inside would leave it misplaced. A freshly built entry finds
	 * the old one because FIFOEntry equality compares only the wrapped item. Going through offer
	 * rather than queue.offer registers the listener again.
	 */
	@Override
	public void onPriorityUpdated(final P priority, final E object)
	{
		queue.remove(new FIFOEntry<P, E>(object));
		object.setPriority(priority);
		offer(object);
	}

	/**
	 * Returns true if at least one element went in. Elements are added straight to the inner
	 * queue, so no update listener is registered for them here.
	 */
	@Override
	public boolean addAll(final Collection<? extends E> eCollection)
	{
		boolean result = false;
		for (E object : eCollection)
		{
			if (queue.add(new FIFOEntry<P, E>(object))) {
				result = true;
			}
		}

		return result;
	}

	@Override
	public int drainTo(final Collection<? super E> c)
	{
		return drainTo(c, Integer.MAX_VALUE);
	}

	/**
	 * Entries are drained into a temporary list first, since the inner queue holds FIFOEntry
	 * wrappers. Each unwrapped item is then copied into c, and the count returned is the inner
	 * queue's.
	 */
	@Override
	public int drainTo(final Collection<? super E> c, final int maxElements)
	{
		Collection<FIFOEntry<P, E>> resultCollection = new ArrayList<FIFOEntry<P, E>>();
		int result = queue.drainTo(resultCollection, maxElements);
		for (FIFOEntry<P, E> entry : resultCollection)
		{
			c.add(entry.getItem());
		}

		return result;
	}

	@Override
	public E element()
	{
		FIFOEntry<P, E> entry = queue.element();
		return entry != null ? entry.getItem() : null;
	}

	@Override
	public boolean remove(final Object o)
	{
		return queue.remove(o);
	}

	@NonNull
	@Override
	public <T> T[] toArray(final T[] ts)
	{
		return queue.toArray(ts);
	}

	@Override
	public boolean add(final E e)
	{
		return queue.add(new FIFOEntry<P, E>(e));
	}

	@Override
	public void clear()
	{
		queue.clear();
	}

	@Override
	public boolean contains(final Object o)
	{
		return queue.contains(o);
	}

	@Override
	public boolean containsAll(final Collection<?> collection)
	{
		return queue.contains(collection);
	}

	@Override
	public boolean offer(final E e)
	{
		// Registering before insertion means any later priority change reaches onPriorityUpdated.
		e.setPriorityUpdateListener(this);
		return queue.offer(new FIFOEntry<P, E>(e));
	}

	@Override
	public boolean offer(final E e, final long timeout, final TimeUnit unit) throws InterruptedException
	{
		return queue.offer(new FIFOEntry<P, E>(e), timeout, unit);
	}

	@Override
	public E peek()
	{
		FIFOEntry<P, E> entry = queue.peek();
		return entry != null ? entry.getItem() : null;
	}

	@Override
	public E poll()
	{
		FIFOEntry<P, E> entry = queue.poll();
		if (entry != null)
		{
			// The listener is detached so that later priority changes on the returned element no
			// longer touch this queue.
			entry.getItem().removePriorityUpdateListener(this);
			return entry.getItem();
		}

		return null;
	}

	@Override
	public E poll(final long timeout, final TimeUnit unit) throws InterruptedException
	{
		FIFOEntry<P, E> entry = queue.poll(timeout, unit);
		return entry != null ? entry.getItem() : null;
	}

	@Override
	public void put(final E e)
	{
		e.setPriorityUpdateListener(this);
		queue.put(new FIFOEntry<P, E>(e));
	}

	@Override
	public E remove()
	{
		return queue.remove().getItem();
	}

	@Override
	public E take() throws InterruptedException
	{
		// Blocks until an entry is available, then detaches the listener the same way poll does.
		FIFOEntry<P, E> entry = queue.take();
		entry.getItem().removePriorityUpdateListener(this);
		return entry.getItem();
	}

	@NonNull
	@Override
	public Object[] toArray()
	{
		return queue.toArray();
	}

	@Override
	public boolean isEmpty()
	{
		return queue.isEmpty();
	}

	@NonNull
	@Override
	public Iterator<E> iterator()
	{
		return new BlockingQueueIterator(queue.iterator());
	}

	@Override
	public int remainingCapacity()
	{
		return queue.remainingCapacity();
	}

	@Override
	public boolean removeAll(final Collection<?> collection)
	{
		return queue.remove(collection);
	}

	@Override
	public boolean retainAll(final Collection<?> collection)
	{
		return queue.retainAll(collection);
	}

	@Override
	public int size()
	{
		return queue.size();
	}

	/**
	 * Adapts the inner iterator so callers see elements instead of entries; remove acts on the
	 * inner queue.
	 */
	private class BlockingQueueIterator implements Iterator<E>
	{
		private Iterator<FIFOEntry<P, E>> delegate;

		public BlockingQueueIterator(final Iterator<FIFOEntry<P, E>> delegate)
		{
			this.delegate = delegate;
		}

		@Override
		public boolean hasNext()
		{
			return delegate.hasNext();
		}

		@Override
		public E next()
		{
			FIFOEntry<P, E> entry = delegate.next();
			return entry != null ? entry.getItem() : null;
		}

		@Override
		public void remove()
		{
			delegate.remove();
		}
	}

	/**
	 * Pairs an element with a sequence number, so that among equal priorities the entry created
	 * earlier compares lower and leaves the queue first.
	 */
	static class FIFOEntry<P extends Comparable<P>, E extends Prioritized<P> & PriorityUpdatable<P, E>>
		implements Comparable<FIFOEntry<P, E>>
	{
		/**
		 * Static, so one counter numbers entries across every queue; getAndIncrement keeps the
		 * numbers unique across threads.
		 */
		private static AtomicLong sequenceCounter = new AtomicLong(0);
		final long sequence;
		final E item;

		FIFOEntry(final E item)
		{
			sequence = sequenceCounter.getAndIncrement();
			this.item = item;
		}

		/**
		 * Compares the items' current priorities, and the inner queue hands out the least first.
		 * On a tie between different items the lower sequence wins: for example, A with sequence 5
		 * and B with sequence 8, both at priority 3, give -1 for A, so A leaves first. Two entries
		 * wrapping the same item compare 0.
		 */
		@Override
		public int compareTo(final FIFOEntry<P, E> other)
		{
			P selfPriority = item.getPriority();
			P otherPriority = other.item.getPriority();

			int result = selfPriority.compareTo(otherPriority);
			if (result == 0 && item != other.item)
			{
				result = sequence < other.sequence ? -1 : 1;
			}

			return result;
		}

		/**
		 * Only the wrapped items are compared and the sequence is ignored. hashCode matches this,
		 * which lets a new entry locate an existing one for removal.
		 */
		@Override
		public boolean equals(final Object o)
		{
			if (this == o)
			{
				return true;
			}
			if (o == null || getClass() != o.getClass())
			{
				return false;
			}

			FIFOEntry<?, ?> that = (FIFOEntry<?, ?>) o;

			return !(item != null ? !item.equals(that.item) : that.item != null);
		}

		@Override
		public int hashCode()
		{
			return item != null ? item.hashCode() : 0;
		}

		public E getItem()
		{
			return item;
		}
	}
}
