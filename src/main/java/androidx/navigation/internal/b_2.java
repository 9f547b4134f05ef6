/*
 * Wraps a string as a one-argument function whose action is picked by a fixed kind code: kinds 0
 * and 1 pass the string and the argument to NavControllerImpl helpers, kind 2 applies it to a
 * database argument, and any other kind sets it as a view's markup text.
 */
package androidx.navigation.internal;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import markup.MarkupTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1 {
    public final String b;
    public final int a;

    public b_2(String value, int kind) {
        this.a = kind;
        this.b = value;
    }

    @Override
    public Object invoke(Object arg) {
        switch (a) {
            case 0:
                return NavControllerImpl.a(b, (String) arg);
            case 1:
                return NavControllerImpl.c(b, (String) arg);
            case 2:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.n((SupportSQLiteDatabase) arg, b);
            default:
                ((MarkupTextView) arg).setMarkupText(b);
                return Unit.INSTANCE;
        }
    }
}
