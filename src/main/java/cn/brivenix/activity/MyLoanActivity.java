/*
 * Collects two emergency contacts, each with a name, a relationship and a phone number, checks
 * them and sends them to the server in one request; on success it opens LoanNextActivity.
 * Relationships come from a popup picker. Because both rows share one picker, relationTarget
 * records which row opened it, so the picker's buttons know which field to fill. The next button
 * is disabled when tapped and re-enabled on every validation failure and in both the success and
 * error callbacks, so only one submission runs at a time. Any touch on the screen first hides the
 * soft keyboard.
 */
package cn.brivenix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.data.param.BaseParam;
import cn.brivenix.data.param.EmergencyContactParam;
import cn.brivenix.data.param.PhoneParam;
import cn.brivenix.data.vo.BaseVo;
import cn.brivenix.services.BaseService;
import cn.brivenix.services.https.NetReq;
import cn.brivenix.services.https.commons.Response;
import cn.brivenix.utils.IdCardValidate;
import cn.brivenix.utils.PatternMatch;

import java.util.ArrayList;

public class MyLoanActivity extends BaseActivity {
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id.contacts_one)
    EditText contactsOne;
    /**
     * Text of the relationship picked for each row. Both stay null until a picker button is
     * tapped, and submit treats null the same as empty.
     */
    String firstRelation;
    String secondRelation;
    @Bind(R.id.relationship_one)
    TextView relationshipOne;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.phone_one)
    EditText phoneOne;
    @Bind(R.id.contacts_two)
    EditText contactsTwo;
    @Bind(R.id.relationship_two)
    TextView relationshipTwo;
    @Bind(R.id.phone_two)
    EditText phoneTwo;
    @Bind(R.id.loan_next)
    Button loanNext;
    @Bind(R.id._title_et)
    TextView TitleEt;
    /**
     * Snapshots of the input fields and the registered phone, taken fresh at the start of each
     * submit.
     */
    private String firstName, firstPhone;
    private String secondName, secondPhone;
    private String registeredPhone;
    /**
     * Which row the open picker fills: 1 for the first, 2 for the second. The initial value 0
     * makes a picker choice change nothing.
     */
    int relationTarget;

    /**
     * Reused across submissions; submit clears it before refilling, so a retry sends exactly two
     * contacts instead of four.
     */
    private ArrayList<PhoneParam> persons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myloan);
        // Binding must follow setContentView because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        final Window myLoanWindow = getWindow();
        setStatusBarStyle(myLoanWindow, true);
        setStatusBarTextStyle(myLoanWindow, true);
        TitleEt.setText("紧急联系人");
    }
    /**
     * Hides the keyboard for each input view on every touch, then dispatches the touch normally,
     * so a tap anywhere closes the keyboard without swallowing the tap.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        hideKeyboard(this, contactsOne);
        hideKeyboard(this, relationshipOne);
        hideKeyboard(this, phoneOne);
        hideKeyboard(this, contactsTwo);
        hideKeyboard(this, relationshipTwo);
        hideKeyboard(this, phoneTwo);

        return super.dispatchTouchEvent(ev);
    }
    /**
     * Runs an if/else chain in which only the first failing check reports. It focuses the
     * offending view, shows the error and re-enables the button, then stops. For example, with an
     * empty first name and a malformed second phone, only the first-name error appears. Only when
     * every check passes is the request sent.
     */
    private void submit() {
        registeredPhone = BaseService.getInstance().userInfo.phoneNo;
        firstName = contactsOne.getText().toString();
        firstPhone = phoneOne.getText().toString();
        secondName = contactsTwo.getText().toString();
        secondPhone = phoneTwo.getText().toString();

        // All four format results are computed up front, but each one is consulted only if every
        // check before it in the chain has passed.
        boolean isMobile=PatternMatch.getInstance().isMobileNumber(firstPhone);
        boolean isTwoNobile=PatternMatch.getInstance().isMobileNumber(secondPhone);
        boolean isrealname=IdCardValidate.isChineseName(firstName);
        boolean isTwoName=IdCardValidate.isChineseName(secondName);

        // Emptiness is checked before format, so a blank name gets the "input name" message rather
        // than the wrong-name-format message.
        if (firstName.equals("")) {
            contactsOne.requestFocus();
            contactsOne.setError(getString(R.string.input_name));
            loanNext.setEnabled(true);
        }else if (!isrealname){
            contactsOne.requestFocus();
            contactsOne.setError("请输入正确中文名字");
            loanNext.setEnabled(true);

        }else if (firstRelation == null || firstRelation.equals("")) {
            relationshipOne.requestFocus();
            relationshipOne.setError(getString(R.string.input_relation));
            loanNext.setEnabled(true);
        }  else if (firstPhone.equals("")) {
            phoneOne.requestFocus();
            phoneOne.setError(getString(R.string.input_phone));
            loanNext.setEnabled(true);
        } else if (secondName.equals("")) {
            contactsTwo.requestFocus();
            contactsTwo.setError(getString(R.string.input_name));
            loanNext.setEnabled(true);
        }else if (!isTwoName){
            contactsTwo.requestFocus();
            contactsTwo.setError("请输入正确中文名字");
            loanNext.setEnabled(true);
        } else if (secondRelation == null || secondRelation.equals("")) {
            relationshipTwo.requestFocus();
            relationshipTwo.setError(getString(R.string.input_relation));
            loanNext.setEnabled(true);
        }  else if (secondPhone.equals("")) {
            phoneTwo.requestFocus();
            phoneTwo.setError(getString(R.string.input_phone));
            loanNext.setEnabled(true);
        } else if (!isMobile){
            phoneOne.requestFocus();
            phoneOne.setError("您输入的手机号有误，请认真输入");
            loanNext.setEnabled(true);
        }else if (!isTwoNobile) {
            phoneTwo.requestFocus();
            phoneTwo.setError("您输入的手机号有误，请认真输入");
            loanNext.setEnabled(true);
        }else if (firstName.equals(secondName)) {
            Toast.makeText(MyLoanActivity.this,"紧急联系人姓名冲突，请认真检查", Toast.LENGTH_SHORT).show();
            loanNext.setEnabled(true);
        } else if (registeredPhone.equals(firstPhone)) {
            Toast.makeText(MyLoanActivity.this,"联系人电话不能与注册手机号相同，请重新输入", Toast.LENGTH_SHORT).show();
            loanNext.setEnabled(true);
        } else if (registeredPhone.equals(secondPhone)) {
            Toast.makeText(MyLoanActivity.this,"联系人电话不能与注册手机号相同，请重新输入", Toast.LENGTH_SHORT).show();
            loanNext.setEnabled(true);
        } else if (firstPhone.equals(secondPhone)) {
            Toast.makeText(MyLoanActivity.this,"紧急联系人电话冲突，请认真检查", Toast.LENGTH_SHORT).show();
            loanNext.setEnabled(true);
        } else {
            // Contacts are added in row order, first then second, each with the relation text
            // chosen in the picker.
            persons.clear();
            PhoneParam person1 = new PhoneParam();
            person1.name = firstName;
            person1.phoneNo = firstPhone;
            person1.relation = firstRelation;
            persons.add(person1);
            PhoneParam person2 = new PhoneParam();
            person2.name = secondName;
            person2.phoneNo = secondPhone;
            person2.relation = secondRelation;
            persons.add(person2);

            EmergencyContactParam param = new EmergencyContactParam();
            param.custId = BaseService.getInstance().userInfo.custId;
            param.persons = persons;
            param.data = new BaseVo();
            param.toString();

            // The request's callbacks run later. back navigates on success, and error runs the
            // default handling first. Both re-enable the button, since the tap that started the
            // request disabled it.
            NetReq netReq = new NetReq(this);
            netReq.request(param, new NetReq.NetCall<BaseParam>() {
                @Override
                public void back(BaseParam baseParam) {
                    Intent it = new Intent(MyLoanActivity.this, LoanNextActivity.class);
                    startActivity(it);
                    // Re-enabling matters because the user can return to this screen, and the
                    // button must work again then.
                    loanNext.setEnabled(true);
                }
                @Override
                public void error(Response response) {
                    super.error(response);
                    loanNext.setEnabled(true);
                }
            });
        }
    }
    //自动收起键盘
    public void hideKeyboard(Context ctx, View view) {
        // HIDE_NOT_ALWAYS asks the system to hide the keyboard unless it was shown with
        // SHOW_FORCED. The view only supplies the window token, and the call goes through even if
        // that view never had focus.
        InputMethodManager imm = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Handles the four click-bound views by id.
     */
    @OnClick({R.id._title_left,  R.id.relationship_one, R.id.relationship_two, R.id.loan_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id._title_left:
                MyLoanActivity.this.onBackPressed();
                break;
            case R.id.relationship_one:
                // relationTarget must be set before the picker opens, because the picker's
                // listeners read it when a button is tapped, not when they are created.
                relationTarget = 1;
                showRelationPicker();
                break;
            case R.id.relationship_two:
                relationTarget = 2;
                showRelationPicker();
                break;
            case R.id.loan_next:
                // Disabling comes first so a second tap cannot start a parallel submission; every
                // path through submit turns the button back on.
                loanNext.setEnabled(false);
                submit();
                break;
        }
    }
    /**
     * Inflates a new popup on each call and shows it centered. Each of the seven buttons writes
     * its own displayed label into the row chosen by relationTarget and closes the popup. The
     * stored relation, and so the value later sent, is the button's visible text.
     */
    public void showRelationPicker(){
        View avatar = View.inflate(this,R.layout.relationship_pop,null);
        final Button parent=(Button)avatar.findViewById(R.id.relationship_parent);
        final Button children=(Button)avatar.findViewById(R.id.relationship_children);
        final Button relatives=(Button)avatar.findViewById(R.id.relationship_relatives);
        final Button lovers=(Button)avatar.findViewById(R.id.relationship_lovers);
        final Button classmate=(Button)avatar.findViewById(R.id.relationship_classmate);
        final Button friend=(Button)avatar.findViewById(R.id.relationship_friend);
        final Button  other=(Button)avatar.findViewById(R.id.relationship_other);

        final PopupWindow pop = showPopupWindow(avatar, Gravity.CENTER);

        // The seven listeners are identical apart from the button whose label they read; a change
        // to how a choice is stored has to be made in all seven.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String relation=parent.getText().toString();
                if (relationTarget==1){
                    relationshipOne.setText(relation);
                    firstRelation=relation;
                }else if(relationTarget==2){
                    relationshipTwo.setText(relation);
                    secondRelation=relation;
                }
                // Dismissing inside the listener closes the popup right after one choice, so a
                // single tap both stores the relation and closes the picker.
                pop.dismiss();
            }
        });
        children.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String relation=children.getText().toString();
                if (relationTarget==1){
                    relationshipOne.setText(relation);
                    firstRelation=relation;
                }else if(relationTarget==2){
                    relationshipTwo.setText(relation);
                    secondRelation=relation;
                }
                pop.dismiss();
            }
        });
        relatives.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String relation=relatives.getText().toString();
                if (relationTarget==1){
                    relationshipOne.setText(relation);
                    firstRelation=relation;
                }else if(relationTarget==2){
                    relationshipTwo.setText(relation);
                    secondRelation=relation;
                }
                pop.dismiss();
            }
        });
        lovers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String relation=lovers.getText().toString();
                if (relationTarget==1){
                    relationshipOne.setText(relation);
                    firstRelation=relation;
                }else if(relationTarget==2){
                    relationshipTwo.setText(relation);
                    secondRelation=relation;
                }
                pop.dismiss();
            }
        });
        classmate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String relation=classmate.getText().toString();
                if (relationTarget==1){
                    relationshipOne.setText(relation);
                    firstRelation=relation;
                }else if(relationTarget==2){
                    relationshipTwo.setText(relation);
                    secondRelation=relation;
                }
                pop.dismiss();
            }
        });
        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String relation=friend.getText().toString();
                if (relationTarget==1){
                    relationshipOne.setText(relation);
                    firstRelation=relation;
                }else if(relationTarget==2){
                    relationshipTwo.setText(relation);
                    secondRelation=relation;
                }
                pop.dismiss();
            }
        });
        // This is the last of the seven; relatives, lovers, classmate, friend and other follow the
        // same pattern as parent and children above.
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String relation=other.getText().toString();
                if (relationTarget==1){
                    relationshipOne.setText(relation);
                    firstRelation=relation;
                }else if(relationTarget==2){
                    relationshipTwo.setText(relation);
                    secondRelation=relation;
                }
                pop.dismiss();

            }
        });


    }
}
