// Stands in for the platform's expression service: "$BPMC" is the workflow client of the signed-in user
// (else of no user), "$currActivityInst" the activity instance of the request's activityInstId.
package com.ds.jds.core.esb;

import com.ds.bpm.engine.BPMException;
import com.ds.bpm.engine.WorkflowClientService;
import com.ds.context.JDSActionContext;
import com.ds.server.JDSClientService;
import com.ds.server.JDSServer;

public class EsbUtil {

    public static Object parExpression(String expression) {
        JDSActionContext context = JDSActionContext.getActionContext();
        String activityInstId = context.getParameter("activityInstId");
        boolean currActivityInst = expression.equals("$currActivityInst");
        if (currActivityInst && activityInstId == null) {
            return null;
        }
        JDSClientService user = context.Par(JDSClientService.class);
        if (user == null) {
            user = new JDSClientService(null);
        }
        WorkflowClientService client = new WorkflowClientService(JDSServer.getInstance().getJdbc(), user);
        if (currActivityInst) {
            try {
                return client.getActivityInst(activityInstId);
            } catch (BPMException e) {
                return null;
            }
        }
        return client;
    }

    public static Object parExpression(String expression, Class<?> type) {
        return parExpression(expression);
    }
}
