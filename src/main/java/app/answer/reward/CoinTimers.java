/*
 * Shared holder for two countdown slots and tip texts keyed by index. Timers and views read and
 * change the slots directly. removeTip clears one tip under the object's lock.
 */
package app.answer.reward;

import android.os.CountDownTimer;

import java.util.HashMap;

public class CoinTimers {
   public static CoinTimers instance;
   /**
    * Two slots, index 0 and 1; a null entry means the slot is free.
    */
   public CountdownSlot[] slots = new CountdownSlot[2];
   public HashMap<Integer, String> tips = new HashMap<>();

   public static CoinTimers getInstance() {
      if (instance == null) {
         synchronized (CoinTimers.class) {
            instance = new CoinTimers();
         }
      }

      return instance;
   }

   public synchronized void removeTip(int index) {
      // A tip is cleared only when the map size exceeds the index and the value is non-null. It is
      // set to null rather than removed, so the size stays the same. With tips at 0 and 1,
      // removeTip(1) nulls entry 1, and removeTip(2) does nothing.
      if (this.tips.size() > index && this.tips.get(index) != null) {
         this.tips.put(index, null);
      }

   }

   public class CountdownSlot {
      public CoinTimers.CountdownListener listener;
      public CountDownTimer timer;
      public long remainingMillis;
      public int index;
      public int totalSeconds;
      public int elapsedSeconds;
   }

   public interface CountdownListener {
   }
}
