/*
 * Immutable integer point for a speed chart, distance on one axis and speed on the other.
 */
package model;

/** One 5-second sample of a speedometer trip: distance (x) and speed (y), both in the chosen unit. */
public class SpeedSample {
    public final int distance;
    public final int speed;

    public SpeedSample(int distance, int speed) {
        this.distance = distance;
        this.speed = speed;
    }

    @Override
    public String toString() {
        // Prints as "distance:speed", for example 12:45.
        return distance + ":" + speed;
    }
}
