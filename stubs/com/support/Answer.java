// Stand-in for com.support.Answer (a closed helper library shipped with the app): records the
// context it is started with and the values the app hands to b(); it does nothing else here.
package com.support;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Answer {
    static Context context;
    static final List<String> values = new ArrayList<>();

    public static void init(Context c) {
        context = c;
    }

    public static void b(String value) {
        values.add(value);
    }
}
