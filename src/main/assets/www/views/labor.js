/* AppMaf keeps the request XML, AppAdr sends it to the labour gateway and answers the records as JSON */
function query(xml, show) {
  cordova.exec(function () {
    cordova.exec(function (json) { show(JSON.parse(json || "[]")); }, alert, "AppAdr", "send", []);
  }, alert, "AppMaf", "keep", [xml]);
}
function val(id) { return document.getElementById(id).value.replace(/[<>&]/g, ""); }
/* one row a record: the named fields, tapping a row calls pick(record) when given */
function table(list, fields, pick) {
  var t = document.getElementById("result");
  t.innerHTML = list.length ? "" : "<tr><td>没有查到记录</td></tr>";
  list.forEach(function (r) {
    var tr = t.insertRow();
    fields.forEach(function (f) { tr.insertCell().textContent = r[f] || ""; });
    if (pick) tr.onclick = function () { pick(r); };
  });
}
