package app.core;

import f.a.b.a;

/**
 * A component whose lifetime is the life of the application.
 */
public abstract class AppComponentBase  implements ApplicationInjector, f.a.a.c.c.b.b_2,
     a {
}
