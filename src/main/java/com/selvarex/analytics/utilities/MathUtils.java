package com.selvarex.analytics.utilities;

import java.util.Random;

public class MathUtils
   {
        /**
         * Both ends are inclusive. For example, min -2 and max 2 give bound 5 and results -2
         * through 2.
         */
        public static long randomInRange(long min, long max)
        {
            return nextBoundedLong(new Random(), (max - min) + 1) + min;
        }

        private static long nextBoundedLong(Random rand, long bound)
        {
            long bits, val;

            // clear the sign bit and retry while the modulo would be biased
            do {
                bits = (rand.nextLong() << 1) >>> 1;

                val = bits % bound;
            } while (bits - val + (bound - 1) < 0L);

            return val;
        }
    }
