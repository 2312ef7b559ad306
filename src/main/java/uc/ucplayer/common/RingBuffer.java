/*
 * A fixed-size circular queue of preallocated StreamBuffer slots. add copies bytes and read/write
 * positions into the slot at tail, removeHead and peekHead work at head, and getAt reads by
 * position counted from head. Slots are reused rather than replaced, so a StreamBuffer returned
 * earlier is overwritten once its slot comes round again.
 */
package uc.ucplayer.common;

public class RingBuffer {
	public static final int DEFAULT_CAPACITY = 20;
	public static final int MAX_CAPACITY = DEFAULT_CAPACITY * 5000;
	StreamBuffer[] slots;
	int head;
	int tail;
	/**
	 * Counts the held entries and is kept in step with head and tail. It is at most capacity - 1,
	 * which is 19 for the default capacity of 20.
	 */
	int mSize;

	public RingBuffer() {
		this(DEFAULT_CAPACITY);
	}

	public RingBuffer(int capacity) {
		slots = new StreamBuffer[capacity];
		for (int i = 0; i < capacity; i++) {
			slots[i] = new StreamBuffer(this);
		}
		head = 0;
		tail = 0;
		mSize = 0;
	}

	public StreamBuffer getAt(int index) {
		// Positions wrap around the array. For example, with capacity 20, head 18 and index 3,
		// this reads slot 1. An index outside 0..size-1 returns null.
		if (index >= 0 && index < mSize)
			return slots[(head + index) % slots.length];

		return null;
	}

	// One slot stays unused so that a full buffer can be told apart from an empty one.
	public boolean add(byte[] data, int readPos, int writePos) {
		if ((tail + 1) % slots.length == head) {
			return false;
		}
		// Null data keeps the slot's previous bytes, and only the positions are updated. Data
		// longer than the slot's buffer makes System.arraycopy throw.
		if (data != null)
			System.arraycopy(data, 0, slots[tail].buffer, 0, data.length);
		slots[tail].readPos = readPos;
		slots[tail].writePos = writePos;
		tail = (tail + 1) % slots.length;
		mSize++;
		return true;
	}

	public boolean removeHead() {
		if (tail == head)
			return false;

		head = (head + 1) % slots.length;
		mSize--;
		return true;
	}

	public StreamBuffer peekHead() {
		if (tail == head) {
			return null;
		}
		return slots[head];
	}

	public void clear() {
		// Only the indices are reset here. The slot contents remain until add overwrites them.
		mSize = 0;
		tail = 0;
		head = 0;
	}

	public boolean isEmpty() {
		return mSize == 0;
	}

	public int size() {
		return mSize;
	}
}
