/*
 * Holds a stream id with a running total and an acknowledged count. accumulate updates them under
 * the object's lock, keeping both deltas non-negative and acknowledged no greater than total, and
 * getUnacknowledged reads their difference under the same lock. computeSunTimes reuses the same
 * three fields for a sunrise time, a sunset time and a day-or-night flag. The constructor that was
 * used sets kind, which decides whether toString prints the fields.
 */
package unnamed;

import androidx.media3.common.C;

public final class WindowCounter {
   public static WindowCounter instance;
   public static final WindowCounter EMPTY = new WindowCounter(-3, C.TIME_UNSET, -1L);
   // Selects which form toString reports
   public final int kind;
   public int streamId;
   public long total;
   public long acknowledged;

   public WindowCounter(int streamId, long initialTotal, long initialAcknowledged) {
      this.kind = 0;
      this.streamId = streamId;
      this.total = initialTotal;
      this.acknowledged = initialAcknowledged;
   }

   public WindowCounter(int streamId) {
      this.kind = 2;
      this.streamId = streamId;
   }

   public WindowCounter() {
      this.kind = 1;
   }

   public synchronized long getUnacknowledged() {
      return total - acknowledged;
   }

   /**
    * Bit 1 of strategyValue zeroes delta and bit 2 zeroes acknowledgedDelta. For total 10 and
    * acknowledged 4, deltas 5 and 3 give 15 and 7; with strategyValue 1 they give 10 and 7.
    */
   public static void accumulate(WindowCounter counter, long delta, long acknowledgedDelta, int strategyValue) {
      if ((strategyValue & 1) != 0) {
         delta = 0L;
      }

      if ((strategyValue & 2) != 0) {
         acknowledgedDelta = 0L;
      }

      synchronized (counter) {
         if (delta < 0L) {
            throw new IllegalStateException("Check failed.");
         }
         if (acknowledgedDelta < 0L) {
            throw new IllegalStateException("Check failed.");
         }
         // total is increased before acknowledged is checked against it, so when that last check
         // throws, both fields keep their new values.
         long newTotal = counter.total += delta;
         if ((counter.acknowledged += acknowledgedDelta) > newTotal) {
            throw new IllegalStateException("Check failed.");
         }
      }
   }

   @Override
   public String toString() {
      // Only kind 2, from the one-argument constructor, prints the fields.
      switch (this.kind) {
         case 2:
            return "WindowCounter(streamId=" + this.streamId + ", total=" + this.total + ", acknowledged=" + this.acknowledged + ", unacknowledged=" + this.getUnacknowledged() + ")";
         default:
            return super.toString();
      }
   }

   // Reuses the fields: total holds the sunset time, acknowledged the sunrise time and streamId 0 for day, 1 for night
   public void computeSunTimes(double latitude, double longitude, long timestamp) {
      // Days since the fixed epoch, where 8.64E7 is the number of milliseconds in a day.
      float day = (timestamp - 946728000000L) / 8.64E7F;
      float anomaly = 0.01720197F * day + 6.24006F;
      double anomalyRad = anomaly;
      double center = Math.sin(anomalyRad) * 0.03341960161924362 + anomalyRad;
      double center2 = Math.sin(2.0F * anomaly) * 0.00034906598739326 + center;
      double sunLongitude = Math.sin(anomaly * 3.0F) * 5.236000106378924E-6 + center2 + 1.796593063 + Math.PI;
      double j0 = -longitude / 360.0;
      double solarTransit = Math.round(day - 9.0E-4F - j0) + 9.0E-4F + j0;
      double transitWithAnomaly = Math.sin(anomalyRad) * 0.0053 + solarTransit;
      double solarTransitJ2000 = Math.sin(2.0 * sunLongitude) * -0.0069 + transitWithAnomaly;
      double sinSunLongitude = Math.sin(sunLongitude);
      double declination = Math.asin(Math.sin(0.4092797040939331) * sinSunLongitude);
      double latitudeRad = 0.01745329238474369 * latitude;
      double sinElevation = Math.sin(-0.10471975803375244);
      double sinLatitude = Math.sin(latitudeRad);
      double numerator = sinElevation - Math.sin(declination) * sinLatitude;
      double cosLatitude = Math.cos(latitudeRad);
      double elevationAngle = numerator / (Math.cos(declination) * cosLatitude);
      // A ratio of 1 or more has no sunrise, so the flag is night; -1 or less means the sun stays
      // up, so the flag is day. In both cases the times are -1.
      if (elevationAngle >= 1.0) {
         this.streamId = 1;
         this.total = -1L;
         this.acknowledged = -1L;
         return;
      }
      if (elevationAngle <= -1.0) {
         this.streamId = 0;
         this.total = -1L;
         this.acknowledged = -1L;
         return;
      }
      // A fraction of a day: acos gives radians, and a full day is 2π.
      double hourAngle = (float)(Math.acos(elevationAngle) / 6.283185307179586);
      this.total = Math.round((solarTransitJ2000 + hourAngle) * 8.64E7) + 946728000000L;
      // Day only when the timestamp lies strictly between sunrise and sunset.
      if ((this.acknowledged = Math.round((solarTransitJ2000 - hourAngle) * 8.64E7) + 946728000000L) < timestamp && this.total > timestamp) {
         this.streamId = 0;
         return;
      }
      this.streamId = 1;
   }
}
