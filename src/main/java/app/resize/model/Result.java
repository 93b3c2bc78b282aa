/*
 * Represents an operation's outcome as one of three subclasses: Success holding data, Error
 * holding an exception and an int code, and a shared Loading instance. Callers tell the cases
 * apart by type. Error and Success override equals, hashCode and toString over their own fields.
 * Loading keeps the base toString, which checks the concrete type and formats it.
 */
package app.resize.model;

import h.l.b.j_2;

/**
 * Result of an operation: success with data, error with exception and code, or loading.
 */
public abstract class Result<R> {
    public Result(h.l.b.f_2 marker) {
    }

    public Result() {
    }

    @Override
    public String toString() {
        StringBuilder builder;
        Object value;
        // Success and Error override toString, so in this file only Loading reaches this method,
        // and it returns "Loading". Any other subclass that is not Success, Error or the Loading
        // instance ends in the thrown h.d_2.
        if (this instanceof Success) {
            builder = c.b.b.a.a.o("Success[data=");
            value = ((Success) this).data;
        } else {
            if (!(this instanceof Error)) {
                if (!j_2.a(this, Loading.INSTANCE)) {
                    throw new h.d_2();
                }
                return "Loading";
            }
            builder = c.b.b.a.a.o("Error[code=");
            Error error = (Error) this;
            builder.append(error.code);
            builder.append(" exception=");
            value = error.exception;
        }
        // Example: the Error branch builds "Error[code=" + code + " exception=" + exception + "]".
        return builder.append(value).append(']').toString();
    }

    /**
     * Error extends the raw Result type, so it fits any Result<R> without a cast on R.
     */
    public static final class Error extends Result {
        public final Exception exception;
        public final int code;

        @Override
        public boolean equals(Object other) {
            boolean result;
            if (this != other) {
                if (other instanceof Error) {
                    Error error = (Error) other;
                    if (j_2.a(this.exception, error.exception) && this.code == error.code) {
                        return true;
                    }
                }

                result = false;
            } else {
                result = true;
            }

            return result;
        }

        @Override
        public int hashCode() {
            Exception value = this.exception;
            int exceptionHash;
            if (value != null) {
                exceptionHash = value.hashCode();
            } else {
                exceptionHash = 0;
            }

            // Example: an exception with hash 10 and code 2 gives 10*31 + 2 = 312. A null
            // exception contributes 0.
            return exceptionHash * 31 + this.code;
        }

        @Override
        public String toString() {
            StringBuilder builder = c.b.b.a.a.o("Error(exception=");
            builder.append(this.exception);
            builder.append(", code=");
            builder.append(this.code);
            builder.append(")");
            return builder.toString();
        }

        public Error(Exception exception, int code) {
            super((h.l.b.f_2) null);
            j_2.e(exception, "exception");
            this.exception = exception;
            this.code = code;
        }
    }

    /**
     * data may be null. Such a Success hashes to 0 and equals another Success whose data passes
     * the j_2.a check.
     */
    public static final class Success<T> extends Result<T> {
        public final T data;

        @Override
        public boolean equals(Object other) {
            boolean result;
            if (this != other) {
                if (other instanceof Success) {
                    Success success = (Success) other;
                    if (j_2.a(this.data, success.data)) {
                        return true;
                    }
                }

                result = false;
            } else {
                result = true;
            }

            return result;
        }

        @Override
        public int hashCode() {
            T value = this.data;
            int hash;
            if (value != null) {
                hash = value.hashCode();
            } else {
                hash = 0;
            }

            return hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = c.b.b.a.a.o("Success(data=");
            builder.append(this.data);
            builder.append(")");
            return builder.toString();
        }

        public Success(T data) {
            super((h.l.b.f_2) null);
            this.data = data;
        }
    }

    public static final class Loading extends Result {
        /**
         * This singleton is the instance the base toString checks against. The constructor is
         * public, so other Loading objects can still be created.
         */
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super((h.l.b.f_2) null);
        }
    }
}
