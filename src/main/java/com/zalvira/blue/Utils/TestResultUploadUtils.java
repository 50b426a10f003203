/*
 * Uploads stored Bluetooth device test results to a fixed HTTP endpoint. uploadAllTestRestsult
 * reads every result from the local test database on the caller's thread and queues one runnable
 * per result on a lazily created pool of five threads. Each runnable calls uploadTestResult, which
 * sends one form-encoded POST for its result. Failures are only printed, so nothing is retried and
 * no outcome reaches the caller.
 */
package com.zalvira.blue.Utils;

import android.util.Log;

import com.zalvira.blue.testapp.DataBase.BluetoothDeviceTestResult;
import com.zalvira.blue.testapp.DataBase.DevicesTestResultDatabaseUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TestResultUploadUtils {

    private static  final  String TAG="TestResultUploadUtils";

    private static TestResultUploadUtils uploadUtils;
    private ExecutorService mExecutorService;
    private static String TestResultURL = "http://ota.example:8080/device_ota/app//testInfo/addInfo";

    public static TestResultUploadUtils getInstance(){
        if (uploadUtils == null) {
            synchronized (TestResultUploadUtils.class) {
                if (uploadUtils == null) {
                    uploadUtils = new TestResultUploadUtils();
                }
            }
        }
        return uploadUtils;
    }

    private TestResultUploadUtils(){

    }




    public void uploadAllTestRestsult(){

        List<BluetoothDeviceTestResult> resultList = DevicesTestResultDatabaseUtils.getInstance().QueryAllTestResult();
        // The pool is created on first use and kept for later calls. At most five uploads run at
        // once, and the rest wait in its queue.
        if (mExecutorService == null) {
            mExecutorService = Executors.newFixedThreadPool(5);
        }
        for (BluetoothDeviceTestResult result: resultList){
            TestResuleUploadRunnable uploadRunnable = new TestResuleUploadRunnable(result);
            mExecutorService.execute(uploadRunnable);
        }
    }

    public void uploadTestResult( BluetoothDeviceTestResult result ) {

        HttpURLConnection urlConnection = null;
        OutputStream out = null;
        try {
            URL url = new URL(TestResultURL);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(5000);//连接超时
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            out = urlConnection.getOutputStream();
            // The boolean result is sent as 1 or 0, so a pass with two failures yields
            // result=1&failCount=2.
            int flag = 0;
            if(result.getTestResult()){
                flag =1 ;
            }
            // form values are URL-encoded so device names cannot break the parameter list
            String param = "mac="+URLEncoder.encode(String.valueOf(result.getDevicesArddess()), "UTF-8") +"&result="+ flag +"&failCount="+result.getFailureCount() + "&name="+ URLEncoder.encode(String.valueOf(result.getDevicesName()), "UTF-8");
            Log.d(TAG, "uploadTestResult: param: "+param);
            out.write(param.getBytes());
            out.flush();
            out.close();

            // Only a 200 status reads the response body. Any other status falls through with
            // nothing read, and either way the finally block closes the stream and disconnects.
            if (urlConnection.getResponseCode() == 200) {
                InputStream inputStream = urlConnection.getInputStream();
                String responseString = getStringFromInputStream(inputStream);
                return;
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // out was already closed on the success path; closing it again here covers exceptions
            // thrown before that point.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then closes it and decodes the
     * bytes with the platform default charset.
     */
    private static String getStringFromInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int len = -1;
        byte[] buffer = new byte[1024];
        while ((len = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        inputStream.close();

        String result = out.toString();
        out.close();
        return result;
    }

    /**
     * An inner class, so run can call the outer instance's uploadTestResult on a pool thread; each
     * instance holds exactly one result.
     */
    private class TestResuleUploadRunnable implements Runnable{

        BluetoothDeviceTestResult mResult;

        public TestResuleUploadRunnable(BluetoothDeviceTestResult result){
            mResult = result;
        }

        @Override
        public void run() {
            uploadTestResult(mResult);
        }
    }
}
