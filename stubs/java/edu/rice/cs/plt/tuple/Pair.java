/*
 * Stand-in for edu.rice.cs.plt.tuple.Pair of the Rice PLT utilities (plt.jar), which no reachable
 * registry serves: an immutable pair with the members the project calls.
 */
package edu.rice.cs.plt.tuple;

public class Pair<T1, T2> {

	private final T1 first;
	private final T2 second;

	public Pair(T1 first, T2 second) {
		this.first = first;
		this.second = second;
	}

	public T1 first() {
		return first;
	}

	public T2 second() {
		return second;
	}
}
