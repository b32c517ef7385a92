/*
 * Measures round-trip time to a list of hosts by running the system ping binary for each one on a
 * TaskExecutor thread. pingAll goes through the hosts in order and announces each through onLine.
 * pingHost then runs pingAvgRtt, which builds the command, captures its output with runCommand and
 * parses the average from the rtt summary. The listener receives onSuccess with a rounded average
 * or onError, and onFinish comes after the last host. All callbacks run on the worker thread.
 */
package smwl.ping;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import smwl.util.TaskExecutor;

public class Pinger {


   public void pingAll(final List ips, final PingListener listener) {
      if (ips == null) {
         return;
      }
      TaskExecutor.getInstance().execute(new Runnable() {
         @Override
         public void run() {
            // Each element is cast to String, so the list must hold only strings. An empty list
            // goes straight to onFinish.
            for (Object host : ips) {
               if (listener != null) {
                  String ip = (String) host;
                  listener.onLine(ip);
               }
               pingHost((String) host, listener);
            }
            if (listener != null) {
               listener.onFinish();
            }
         }
      });
   }

   /**
    * ping指定域名ip
    *
    * @param ip
    */
   private void pingHost(String ip, PingListener listener) {
      int latency = pingAvgRtt(ip, 3, 3);
      if (listener != null) {
         // Only a positive average counts as success. -2 becomes "unknown host!", while -1 and an
         // average that rounds to 0 both become "timeout!".
         if (latency > 0) {
            listener.onSuccess(latency);
         } else {
            listener.onError(latency == -2 ? "unknown host!" : "timeout!");
         }
      }
   }

   /**
    * With count 3, deadline 3 and host example.com, this builds "/system/bin/ping -c 3 -w 3
    * example.com". -c caps the number of replies and -w caps the total seconds.
    */
   private static String buildPingCommand(int count, int deadline, String host) {
      StringBuilder cmd = new StringBuilder();
      cmd.append("/system/bin/ping -c ");
      cmd.append(count);
      cmd.append(" -w ");
      cmd.append(deadline);
      cmd.append(" ");
      cmd.append(host);
      return cmd.toString();
   }

   private static String runCommand(String command) {
      Process process = null;
      InputStream inputStream = null;
      BufferedReader bufferedReader = null;
      InputStream error = null;
      BufferedReader bufferedReaderError = null;

      StringBuilder sb = new StringBuilder();
      try {
         process = Runtime.getRuntime().exec(command);
         inputStream = process.getInputStream();
         bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
         String line;
         while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
            sb.append("\n");
         }
         // Error output is read only when standard output was empty, so a failure reported only on
         // the error stream still reaches pingAvgRtt.
         if (TextUtils.isEmpty(sb.toString())) {
            error = process.getErrorStream();
            bufferedReaderError = new BufferedReader(new InputStreamReader(error));
            while ((line = bufferedReaderError.readLine()) != null) {
               sb.append(line);
               sb.append("\n");
            }
         }
         return sb.toString();
      } catch (Exception e) {
         e.printStackTrace();
         // null means the command could not be started or its output could not be read. pingAvgRtt
         // turns that into -1.
         return null;
      } finally {
         try {
            if (bufferedReaderError != null) {
               bufferedReaderError.close();
            }
            if (error != null) {
               error.close();
            }
            if (bufferedReader != null) {
               bufferedReader.close();
            }
            if (inputStream != null) {
               inputStream.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
         }

         if (process != null) {
            process.destroy();
         }
      }
   }

   /**
    * ping main
    *
    * @param count    ping 次数
    * @param deadline 限制秒数后，没ping通，返回超时
    * @param target   域名
    */
   private int pingAvgRtt(String target, int count, int deadline) {
      String result = runCommand(buildPingCommand(count, deadline, target));
      if (result == null) {
         return -1;
      }
      try {
         if (result.contains("unknown host")) {
            return -2;
         } else {
            final String TAG = "rtt min/avg/max/mdev";
            // Take the summary "rtt min/avg/max/mdev = 10.1/20.6/30.2/4.0 ms". The text after the
            // tag splits on "/" into " = 10.1", "20.6", "30.2" and "4.0 ms". Element 1 is
            // therefore the average, and 20.6 rounds to 21.
            int tagIndex = result.indexOf(TAG);
            String s = result.substring(tagIndex + TAG.length());
            String[] times = s.split("/");
            if (times.length > 1) {
               return Math.round(Float.parseFloat(times[1]));
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return -1;
   }


   public interface PingListener {
      void onLine(String line);

      void onSuccess(int delay);

      void onError(String msg);

      void onFinish();
   }
}
