/*
 * Part of the stand-ins: the answer a vendor client's stand-in gives to its next payment. It is the
 * default (unpaid: cancelled) unless a test set another answer, which is used once.
 */
package standin;

public class NextAnswer<T> {
	private final T fallback;
	private T next;

	public NextAnswer(T fallback) {
		this.fallback = fallback;
	}

	/** 测试用：下一次支付的结果，只用一次 */
	public synchronized void set(T answer) {
		next = answer;
	}

	public synchronized T take() {
		T answer = next != null ? next : fallback;
		next = null;
		return answer;
	}
}
