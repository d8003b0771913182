package app.event;

import java.util.Observable;

/**
 * The app-wide observable; App.update tells its observers of an event by name.
 */
public class EventObservable extends Observable {

    public void post(String event) {
        setChanged();
        notifyObservers(event);
    }
}
