package android.support.v7.internal.a;

import android.support.v4.view.bb;
import android.support.v4.view.dk;
import android.view.View;

final class c extends dk {
	final b a;

	c(b owner) {
		this.a = owner;
	}

	@Override
	public final void b(View view) {
		if (a.B && a.r != null) {
			bb.b(a.r, 0.0f);
			bb.b(a.n, 0.0f);
		}
		if (a.q != null && a.y == 1) {
			a.q.setVisibility(View.GONE);
		}
		a.n.setVisibility(View.GONE);
		a.n.setTransitioning(false);
		b.access$600(a);
        b ownerv7 = a;
        // Both fields are cleared after the call, so a later run of this method skips the call
        // until c is set again.
        if (ownerv7.c != null)
        {
            ownerv7.c.a(ownerv7.b_3);
            ownerv7.b_3 = null;
            ownerv7.c = null;
        }
		if (a.m != null) {
			bb.o(a.m);
		}
	}
}
