package app.user.callback;

import f.n;

/**
 * Ignores both the response and the failure, so a call run with it reports nothing.
 */
public class VoidCallCallback implements f.d_2<Void> {

    @Override
    public void b(f.b_2<Void> call, n<Void> response) {

    }

    @Override
    public void a(f.b_2<Void> call, Throwable t) {

    }
}
