-- Sample data of the platform stand-in: one org tree, a project, and a process with a released and an
-- unreleased version, a running and two completed instances.
INSERT INTO ORG_ORG VALUES ('org', '总部', NULL, 'bpm'), ('tech', '技术部', 'org', 'bpm'), ('dev', '开发组', 'tech', 'bpm'),
    ('fin', '财务部', 'org', 'bpm'), ('other', '外部', NULL, 'other');
INSERT INTO ORG_PERSON VALUES ('admin', '管理员'), ('zhangsan', '张三'), ('lisi', '李四'), ('wangwu', '王五');
INSERT INTO ORG_PERSON_ORG VALUES ('admin', 'org'), ('zhangsan', 'dev'), ('lisi', 'fin'), ('wangwu', 'tech');
INSERT INTO ESD_PROJECT VALUES ('demo', '示例项目', 'demo-1.0');
INSERT INTO DSM_TABLE VALUES ('LEAVE_FORM', 'bpm', '请假单', 'leaveForm', 'REASON;DAYS'), ('LEAVE_NOTE', 'bpm', '备注', 'leaveNote', 'NOTE');
INSERT INTO BPM_PROCESSDEF VALUES ('leave', '请假流程', '示例项目', 'bpm');
INSERT INTO BPM_PROCESSDEF_VERSION VALUES ('leave-1', 'leave', 1, 'RELEASED', 'bpm', 'bpm', 'LEAVE_FORM;LEAVE_NOTE'),
    ('leave-2', 'leave', 2, 'UNDER_REVISION', 'bpm', 'bpm', 'LEAVE_FORM');
INSERT INTO BPM_ACTIVITYDEF VALUES ('apply', 'leave-1', '申请', 'SINGLE', 'FIRST', 'admin', '', ''),
    ('approve', 'leave-1', '部门审批', 'SINGLE', 'AUTOSIGN', 'zhangsan;wangwu', 'lisi', 'wangwu'),
    ('audit', 'leave-1', '财务审核', 'NOSELECT', 'FIRST', 'lisi', 'admin', ''),
    ('apply2', 'leave-2', '申请', 'SINGLE', 'FIRST', 'admin', '', '');
INSERT INTO BPM_ROUTEDEF VALUES ('r1', 'apply', 'approve'), ('r2', 'apply', 'audit'), ('r3', 'approve', 'audit');
INSERT INTO BPM_PROCESSINST VALUES ('p-running', 'leave-1', '请假流程', 'running', '{"leaveForm":{"REASON":"探亲","DAYS":"3"}}'),
    ('p-done', 'leave-1', '请假流程', 'completed', NULL), ('p-done-lisi', 'leave-1', '请假流程', 'completed', NULL);
INSERT INTO BPM_ACTIVITYINST VALUES ('ai-running', 'p-running', 'approve', 'running', 'zhangsan;wangwu', 'lisi;admin', TRUE),
    ('ai-done', 'p-done', 'audit', 'completed', 'lisi', 'admin', FALSE),
    ('ai-done-lisi', 'p-done-lisi', 'audit', 'completed', 'lisi', '', FALSE);
INSERT INTO BPM_ACTIVITYHISTORY VALUES ('h-running', 'ai-running', 'p-running', 'apply', 'admin', 1),
    ('h-done-1', 'ai-done', 'p-done', 'apply', 'admin', 1), ('h-done-2', 'ai-done', 'p-done', 'approve', 'zhangsan', 2),
    ('h-lisi', 'ai-done-lisi', 'p-done-lisi', 'approve', 'lisi', 1);
