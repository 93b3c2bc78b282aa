package app.core;

import f.a.a.b.a;

/**
 * Base of the retained component; ActivityRetainedCImpl supplies its members.
 */
public abstract class FragmentBase implements a, f.a.a.c.c.a.a_2,
     f.a.a.c.c.b.d_2, f.a.b.a {
}
